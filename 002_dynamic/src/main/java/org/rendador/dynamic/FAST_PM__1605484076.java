/*
 * Runs a fixed four-instruction x86 sequence in protected mode, 22 bytes long, as a single block.
 * It sets EDI to EAX times 280 plus 2035320, reads the dword at DS:[EDI+32] and compares it with
 * zero. It then takes a jump-if-not-greater branch. Results stay in locals until the load and
 * branch have both succeeded, and only then are the flags, EDI and EIP written. If either step
 * faults, the handler writes the state reached before the faulting instruction, moves EIP to that
 * instruction, and passes the fault to the processor.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1605484076 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1605484076()
        {
        }

    public int execute(Processor cpu)
        {
            // Number of x86 instructions this block covers; it is returned on every path,
            // including the two fault paths.
            int x86Count = 4;
            Segment segment = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            int ediTemp;
            // Worked example: EAX = 2 gives EDI = 560 + 2035320 = 2035880, and the load address is
            // 2035880 + 32 = 2035912. ediTemp keeps the new EDI so that every exit path can commit
            // it.
            int address = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDI_addr0_edi(0,
                    ediTemp = edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_ID_immediate(280)))), reg1_nef_LOAD1_ID_immediate(2035320)))), 32);
            int r0;
            try {
                // The loaded dword may fault. No CPU register has been written yet, so the handler
                // below can still commit exactly the state left by the first two instructions.
                r0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
            } catch (ProcessorException e) {
                // memory fault: commit the ADD flags and EDI, then hand the fault to the processor
                boolean carryFlag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate(2035320), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_ID_immediate(280))))));
                // The flags are recomputed from EAX and the immediates, so the handler can set the
                // same flags that the ADD would have left.
                boolean parityFlag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_ID_immediate(280)))), reg1_nef_LOAD1_ID_immediate(2035320)));
                boolean auxiliaryCarryFlag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_ID_immediate(280)))), reg1_nef_LOAD1_ID_immediate(2035320)), reg1_nef_LOAD1_ID_immediate(2035320), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_ID_immediate(280))))));
                boolean isZero = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_ID_immediate(280)))), reg1_nef_LOAD1_ID_immediate(2035320)));
                boolean signFlag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_ID_immediate(280)))), reg1_nef_LOAD1_ID_immediate(2035320)));
                boolean overflowFlag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_ID_immediate(280)))), reg1_nef_LOAD1_ID_immediate(2035320)), reg1_nef_LOAD1_ID_immediate(2035320), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_ID_immediate(280))))));
                addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDI_addr0_edi(0, ediTemp), 32);
                cpu.setOverflowFlag(overflowFlag);
                cpu.setSignFlag(signFlag);
                cpu.setZeroFlag(isZero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
                cpu.setParityFlag(parityFlag);
                cpu.setCarryFlag(carryFlag);
                cpu.edi = ediTemp;
                // The faulting load starts 12 bytes into the block, after the 6-byte IMUL and the
                // 6-byte ADD. EIP is pointed at it before the exception is delivered.
                cpu.eip += 12;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            Segment cs = cpu.cs;
            // The fall-through address is the end of the 22-byte block, and it is the base the
            // branch works from.
            int ret = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
            int target = reg0_nef_LOAD0_ID_immediate(106);
            int r1 = reg1_nef_LOAD1_ID_immediate(0);
            // The value is compared with zero by subtracting the zero held in r1. For example, a
            // loaded value of -5 gives a difference of -5, so SF=1, OF=0 and ZF=0.
            int difference = reg0_nef_SUB_reg0_reg1(r0, r1);
            boolean isZero = zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0(difference);
            int r2 = reg2_nef_SUB_reg0(r0);
            boolean overflowFlag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, r1, r2);
            int eipTemp;
            try {
                // Not-greater holds when ZF is set or SF differs from OF. In the -5 example this
                // is true, so the branch is taken. The call gets CS, the fall-through EIP and 106,
                // and returns the next EIP or throws.
                eipTemp = eip_nef_JNG_O32_cs_eip_reg0_zflag_sflag_oflag(cs, ret, target, isZero, signFlag, overflowFlag);
            } catch (ProcessorException e) {
                // branch fault: commit the compare flags and EDI, then hand the fault to the processor
                boolean carryFlag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1);
                boolean parityFlag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
                boolean auxiliaryCarryFlag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, r1, r2);
                addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflowFlag);
                cpu.setSignFlag(signFlag);
                cpu.setZeroFlag(isZero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
                cpu.setParityFlag(parityFlag);
                cpu.setCarryFlag(carryFlag);
                cpu.edi = ediTemp;
                // The branch starts at offset 16, so at a fault EIP points there while the
                // compare's flags and the new EDI are committed.
                cpu.eip += 16;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            // On the success path, CF, PF and AF are computed only after the branch has been
            // decided.
            boolean carryFlag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1);
            boolean parityFlag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, r1, r2);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(isZero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            // EIP and EDI are committed last, once nothing in the block can fault any more.
            cpu.eip = eipTemp;
            cpu.edi = ediTemp;
            return x86Count;
        }

    /**
     * Total length in bytes of the covered instructions; it matches the end offset in getPositions
     * and the fall-through used in execute.
     */
    public int getX86Length()
        {
            return 22;
        }

    public int getX86Count()
        {
            return 4;
        }

    /**
     * This is a fixed table with one entry for each entry of getPositions at the same index.
     */
    public int[] getMicrocodes()
        {
            return new int[] {152, 168, 280, 353, 206, 208, 168, 3704, 20, 206, 202, 14, 314, 3, 32, 169, 168, 0, 16, 167, 0, 2, 255, 106, 427};
        }

    /**
     * Each value is the byte offset at which the instruction holding the matching microcode ends,
     * which gives the boundaries 6, 12, 16 and 22.
     */
    public int[] getPositions()
        {
            return new int[] {6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 22, 22, 22, 22};
        }
}
