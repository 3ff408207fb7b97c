/*
 * Runs a compiled block of four protected-mode x86 instructions. It loads a dword through DS into
 * EAX and another into EDX, each from a fixed displacement. It then reads a dword at an address
 * formed from those two values, compares it with 0, and takes a JZ with an 8-bit offset. EAX and
 * EDX are held in locals and written to cpu only when the block ends or faults. Each fault handler
 * commits only what the finished instructions produced. It then advances eip to the faulting
 * instruction and passes the exception to cpu.handleProtectedModeException. The getters describe
 * the same 17 bytes of code.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__454656284 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // This value is returned on every path, including the four fault paths, and matches
        // getX86Count.
        int instruction_count = 4;
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036552);
        int base;
        try {
            // This read can fault. Nothing has been committed yet, so eip stays at the block
            // start.
            base = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036552);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instruction_count;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address starts from the result of addr0_nef_MEM_RESET instead of the literal
        // 0 used for the first load.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932156);
        int index;
        try {
            // If this read faults, the first instruction has already finished. EAX gets the first
            // loaded value, and eip moves 5 bytes to the second instruction. EDX is left
            // untouched.
            index = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // The first instruction completed, so EAX is committed before the fault is handled.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(base);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932156);
            cpu.eax = eax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return instruction_count;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        int eax;
        // Java evaluates the arguments left to right. So edx is assigned from the second load and
        // eax from the first before the address is built, reset address first, then EDX, then EAX.
        // Both locals must be assigned here because every later path writes them to cpu.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(index)),
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(base));
        int value;
        try {
            // A fault here commits EDX and EAX and adds 11 to eip. For example, if the block
            // starts at E, eip becomes E + 11, which is the compare instruction.
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), eax);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return instruction_count;
        }
        Segment cs = cpu.cs;
        // cpu.eip still holds the block start, so nextEip is start + 17, the address after all
        // four instructions.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        // The offset is loaded with the IB helper, and the jump helper is the O8 variant. This
        // matches the jump's final 2 bytes (15 to 17 in getPositions).
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, operand);
        // The zero flag must exist before the jump, which consumes it. The other flags are derived
        // afterwards.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int target;
        try {
            // If the jump faults, the handler commits the six flags and both registers, then adds
            // 15 so eip points at the jump.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // The compare has completed, so its flags and the registers are committed before the fault is handled.
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return instruction_count;
        }
        // The success path commits the same flags and registers as the jump's fault handler. It
        // then sets eip from the jump helper's result instead of advancing by a fixed count.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = target;
        cpu.edx = edx;
        cpu.eax = eax;
        return instruction_count;
    }

    public int getX86Length()
    {
        // This is the same length that execute adds to eip to get the fall-through address.
        return 17;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // The 25 entries pair by index with getPositions, so both arrays must keep the same
        // length.
        int[] overall = new int[25];
        overall[0] = 14;
        overall[1] = 229;
        overall[2] = 4936;
        overall[3] = 169;
        overall[4] = 155;
        overall[5] = 0;
        overall[6] = 14;
        overall[7] = 229;
        overall[8] = 31612;
        overall[9] = 169;
        overall[10] = 209;
        overall[11] = 0;
        overall[12] = 14;
        overall[13] = 309;
        overall[14] = 327;
        overall[15] = 169;
        overall[16] = 168;
        overall[17] = 0;
        overall[18] = 16;
        overall[19] = 167;
        overall[20] = 0;
        overall[21] = 2;
        overall[22] = 8;
        overall[23] = 7;
        overall[24] = 45;
        return overall;
    }

    public int[] getPositions()
    {
        // The entries run 5 (six times), 11 (six), 15 (nine) and 17 (four). These equal the eip
        // advances of the three later fault handlers and the block length, so each value marks the
        // end offset of the instruction the paired microcode belongs to.
        int[] overall = new int[25];
        overall[0] = 5;
        overall[1] = 5;
        overall[2] = 5;
        overall[3] = 5;
        overall[4] = 5;
        overall[5] = 5;
        overall[6] = 11;
        overall[7] = 11;
        overall[8] = 11;
        overall[9] = 11;
        overall[10] = 11;
        overall[11] = 11;
        overall[12] = 15;
        overall[13] = 15;
        overall[14] = 15;
        overall[15] = 15;
        overall[16] = 15;
        overall[17] = 15;
        overall[18] = 15;
        overall[19] = 15;
        overall[20] = 15;
        overall[21] = 17;
        overall[22] = 17;
        overall[23] = 17;
        overall[24] = 17;
        return overall;
    }
}
