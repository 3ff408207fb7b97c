/*
 * Runs a fixed four-instruction x86 sequence against a Processor in protected mode: it adds 4 to
 * eax, writes ebp as a dword to ds at the new eax plus 2096028, increments ecx and takes an 8-bit
 * relative jump of -20. Register and flag results are kept in locals and copied into cpu only
 * after the last step. Each step that can fault has its own catch path, which writes back its own
 * set of values before calling cpu.handleProtectedModeException. The length, count, microcode and
 * position accessors describe the same block to its caller.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1568784565 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        int no_x86_instructions;
        int eax1, eax2, eip1, eip2;
        int ecx3, ecx4;
        int reg0A, reg0D, reg0E;
        int reg1A;
        Segment ea_ds_base1, cs1;
        int addr_id1;

        // Returned on every path, including after a fault, and equal to getX86Count.
        no_x86_instructions = 4;

        // eax += 4, then store ebp to ds:[eax + 2096028]
            ea_ds_base1 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

            // The store address is built from eax2, the value after adding 4, so the memory
            // operand at eax+2096028 sees the incremented register.
            addr_id1 = addr0_nef_ADDR_ID_addr0_immediate(
                addr0_nef_ADDR_EAX_addr0_eax(0,
                eax2 = eax_nef_STORE0_EAX_reg0(
                reg0_nef_ADD_reg0_reg1(
                eax1 = reg0_nef_LOAD0_EAX_eax(cpu.eax),
                reg1A = reg1_nef_LOAD1_ID_immediate(4)))),
                2096028);

            reg0A = reg0_nef_LOAD0_EBP_ebp(cpu.ebp);

            try {
            // Only this write and the jump below are wrapped, as the two steps whose
            // ProcessorException is caught here.
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ea_ds_base1, addr_id1, reg0A);

        } catch(ProcessorException e) {
            ecx3 = ecx_nef_STORE0_ECX_reg0(
                reg0D = reg0_nef_INC_reg0(
                reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            // A fault on the store still writes back the incremented ecx, eax2 and all six flags
            // and advances eip by 4 before delegating.
            boolean cfTemp = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1A, reg2_nef_ADD_reg0(eax1));
            boolean pfTemp = pflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean afTemp = aflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean zfTemp = zflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean sfTemp = sflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean ofTemp = oflag_nef_INC_O32_FLAGS_reg0(reg0D);

            addr0_nef_ADDR_ID_addr0_immediate(
                addr0_nef_ADDR_EAX_addr0_eax(0,
                eax2), 2096028);
            cpu.setOverflowFlag(ofTemp);
            cpu.setSignFlag(sfTemp);
            cpu.setZeroFlag(zfTemp);
            cpu.setAuxiliaryCarryFlag(afTemp);
            cpu.setParityFlag(pfTemp);
            cpu.setCarryFlag(cfTemp);

            cpu.ecx = ecx3;
            cpu.eax = eax2;
            cpu.eip += 4;

            cpu.handleProtectedModeException(e);
            return no_x86_instructions;
        }

        // ecx++
            ecx3 = ecx_nef_STORE0_ECX_reg0(
                reg0D = reg0_nef_INC_reg0(
                reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            
        // relative jump by -20
            cs1 = cpu.cs;
            // eip2 is derived from cpu.eip and the block length 12, and the jump helper combines
            // it with the offset -20 held in reg0E.
            eip2 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
            reg0E = reg0_nef_LOAD0_IB_immediate(-20);

            try {
            eip1 = eip_nef_JUMP_O8_cs_eip_reg0(cs1, eip2, reg0E);

        } catch(ProcessorException e) {
            // Reuses reg0D so ecx holds its incremented value when the jump faults; eip is
            // advanced by 10 on this path rather than 4.
            ecx4 = ecx_nef_STORE0_ECX_reg0(reg0D);
            boolean cfTemp = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1A, reg2_nef_ADD_reg0(eax1));
            boolean pfTemp = pflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean afTemp = aflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean zfTemp = zflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean sfTemp = sflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean ofTemp = oflag_nef_INC_O32_FLAGS_reg0(reg0D);

            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(ofTemp);
            cpu.setSignFlag(sfTemp);
            cpu.setZeroFlag(zfTemp);
            cpu.setAuxiliaryCarryFlag(afTemp);
            cpu.setParityFlag(pfTemp);
            cpu.setCarryFlag(cfTemp);

            cpu.ecx = ecx4;
            cpu.eax = eax2;
            cpu.eip += 10;

            cpu.handleProtectedModeException(e);
            return no_x86_instructions;
        }
            
        // commit flags and registers
            boolean cfTemp = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1A, reg2_nef_ADD_reg0(eax1));
            boolean pfTemp = pflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean afTemp = aflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean zfTemp = zflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean sfTemp = sflag_nef_INC_O32_FLAGS_reg0(reg0D);
            boolean ofTemp = oflag_nef_INC_O32_FLAGS_reg0(reg0D);

        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(ofTemp);
        cpu.setSignFlag(sfTemp);
        cpu.setZeroFlag(zfTemp);
        cpu.setAuxiliaryCarryFlag(afTemp);
        cpu.setParityFlag(pfTemp);
        cpu.setCarryFlag(cfTemp);
        // eip1 is the jump target, so a completed run ends by setting eip to it rather than
        // advancing past the 12 bytes.
        cpu.eip = eip1;
        cpu.ecx = ecx3;
        cpu.eax = eax2;

        return no_x86_instructions;
    }

    @Override
    public int getX86Length() {
        // Byte length of the x86 code this block covers; the same 12 feeds the eip update before
        // the jump.
        return 12;
    }

    @Override
    public int getX86Count() {
        // Matches no_x86_instructions in execute.
        return 4;
    }

    @Override
    public int[] getMicrocodes() {
        // Holds 21 entries, one for each entry of getPositions.
        return new int[] {
            152, 168, 4, 20, 155, 202, 203, 54, 205, 170, 241,
            14, 307, 229, -1124, 161, 0, 2, 8, -20, 70
        };
    }

    @Override
    public int[] getPositions() {
        // One value per microcode entry, never decreasing and ending at 12, the block length.
        return new int[] { 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12 };
    }
}
