/*
 * Runs a two-instruction real-mode block of 4 bytes: it copies DL into AL and runs the INT-named
 * helper sequence through IDTR. Each helper that can throw runs inside the try while its results
 * are held in locals, so no CPU field changes before the stack write returns. Only after that
 * write succeeds are CS, EIP, ESP, EAX and the trap, interrupt and alignment flags committed. On a
 * ProcessorException only the AL copy is committed, EIP moves 2 bytes, and the exception goes to
 * the CPU's real-mode handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1123527541 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        // Must match getX86Count; it is returned on both the normal and the fault path.
        int x86Count = 2;
        int regeax_2, oflagaflagsi_3, oflagaflags_3, oflagaflags_2;
        Segment regidtr_0, regss_0, regcs_0;
        int regesp_0;
        boolean currentTrap, currentInterrupt, currentAlignment;
        regidtr_0 = cpu.idtr;
        // This immediate goes only to the EIP and CS helpers below.
        oflagaflags_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x29);
        try {
            oflagaflagsi_3 = RealModeUCodeStaticMethods.eip_hef_INT_O16_A16_idtr_reg0(
                    regidtr_0, oflagaflags_2);
            regss_0 = cpu.ss;
            regesp_0 = cpu.esp;
            // The new CS stays in a local and reaches cpu.cs only after the stack write returns,
            // so a fault during the write leaves CS as it was.
            regcs_0 = RealModeUCodeStaticMethods.cs_hef_INT_O16_A16_idtr_reg0_ss_esp_cs(
                    regidtr_0, oflagaflags_2, regss_0, regesp_0, cpu.cs);
            // push flags and return address onto the stack
            RealModeUCodeStaticMethods.memorywrite_hef_INT_O16_A16_eip_esp_ss_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(
                    RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4),
                    regesp_0, regss_0,
                    cpu.getCarryFlag() ? 1 : 0, cpu.getParityFlag() ? 1 : 0,
                    cpu.getAuxiliaryCarryFlag() ? 1 : 0, cpu.getZeroFlag() ? 1 : 0,
                    cpu.getSignFlag() ? 1 : 0, cpu.eflagsTrap ? 1 : 0,
                    cpu.eflagsInterruptEnable ? 1 : 0, cpu.eflagsDirection ? 1 : 0,
                    cpu.getOverflowFlag() ? 1 : 0, cpu.eflagsIOPrivilegeLevel,
                    cpu.eflagsNestedTask ? 1 : 0);
        } catch (ProcessorException e) {
            // the first instruction has completed; resume at the faulting one
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, 
                                        RealModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx));
            // Moving 2 bytes rather than 4 leaves EIP at the start of the second instruction,
            // while the address written to the stack used EIP plus 4, the full block length.
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The AL copy is done again here because the try block never stores it; the upper bytes
        // come from cpu.eax, e.g. EAX 0x12345678 with EDX 0x000000AB gives 0x123456AB.
        regeax_2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, 
                                        RealModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx));
        // ESP is derived from the copy read before the stack write, not re-read from cpu, so it
        // agrees with the address that was written.
        oflagaflags_3 = RealModeUCodeStaticMethods.esp_nef_INT_O16_A16_esp(regesp_0);
        currentTrap = RealModeUCodeStaticMethods.tflag_nef_INT_O16_A16();
        currentInterrupt = RealModeUCodeStaticMethods.iflag_nef_INT_O16_A16();
        currentAlignment = RealModeUCodeStaticMethods.acflag_nef_INT_O16_A16();
        cpu.cs = regcs_0;
        cpu.eflagsAlignmentCheck = currentAlignment;
        cpu.eflagsInterruptEnable = currentInterrupt;
        // Both interrupt-enable fields take the one helper result, so they agree after the block.
        cpu.eflagsInterruptEnableSoon = currentInterrupt;
        cpu.eflagsTrap = currentTrap;
        // EIP takes the helper's target, not the return address written to the stack.
        cpu.eip = oflagaflagsi_3;
        cpu.esp = oflagaflags_3;
        cpu.eax = regeax_2;
        return x86Count;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Each code pairs with the same index in getPositions; both arrays hold six entries.
        return new int[] {110, 24, 2, 8 , 41, 100,};
    }

    public int[] getPositions() {
        return new int[] {2, 2, 4, 4 , 4, 4,};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // Output is toString on the first line, then one "index: code" line per microcode, e.g.
        // "0: 110".
        builder.append(toString()).append('\n');
        
        int[] is = getMicrocodes();
        for (int i = 0; i < is.length; i++)
            builder.append(i).append(": ").append(is[i]).append('\n');
        
        return builder.toString();
    }

    }
