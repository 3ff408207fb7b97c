/*
 * Runs a fixed sequence of eleven guest x86 instructions in protected mode as one Java method,
 * reading and writing guest memory through the DS segment and the guest registers held by the
 * Processor. execute keeps edx, ecx, eax and the new eip in locals and writes them to the
 * processor only at the end or inside a fault handler. A ProcessorException from a memory access
 * or from the conditional jump therefore leaves the guest state as it was before the faulting
 * instruction until the handler commits it. Each catch block first finishes the work of
 * instructions that come before the faulting one, then commits those registers and flags. It then
 * advances eip to the faulting instruction's start and passes the exception to
 * handleProtectedModeException. The four small methods after execute describe the same sequence
 * with fixed values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1626242672 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 11 on every path, fault or not, the same count getX86Count reports. processor.eip
     * changes only through the final assignment or a handler's offset.
     */
    public int execute(Processor processor)
    {
        final int ret = 11;
        int reg0, reg1, reg2, reg3;
        int edx, ecx, eax, eip;
        boolean flag0, flag1;
        Segment seg0;
        Segment cs;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027824);
        try
        {
            // Loads the dword at DS offset 2027824. A fault here is in the first instruction, so
            // its handler adds 0 to eip and commits no register or flag.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, reg0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027824);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return ret;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The dword passes through EDX and is masked with 31, so edx ends in 0..31. For example, a
        // loaded 71 gives 71 & 31 = 7. The new edx stays local until a commit point.
        reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(31);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        // The byte address is edx + 2027704, so with edx 7 it reads DS offset 2027711. Since edx
        // is at most 31, only the 32 bytes from 2027704 onward can be reached.
        reg1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 2027704);
        try
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, reg1);
        }
        catch (ProcessorException e)
        {
            // The byte load belongs to the third instruction, so the AND with 31 before it has
            // already completed. Its bitwise flags, taken from the masked value in reg0, and edx
            // are committed, and eip moves 9 bytes to the load's start.
            flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            processor.setCarryFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            processor.setParityFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            processor.setZeroFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            processor.setSignFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            processor.setOverflowFlag(flag0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 2027704);
            processor.edx = edx;
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return ret;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // Reads the same dword at 2027824 again into reg2, which becomes ecx below. Meanwhile reg1
        // still holds the byte from the previous load.
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027824);
        try
        {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, reg0);
        }
        catch (ProcessorException e)
        {
            // By this point the byte move and the AND with 255 have run, so they are redone here.
            // The DL store helper merges the byte into edx, and the mask leaves edx as a value in
            // 0..255. Its flags and edx are then committed with eip at offset 21.
            reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, reg1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg2);
            flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            processor.setCarryFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            processor.setParityFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            processor.setZeroFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            processor.setSignFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            processor.setOverflowFlag(flag0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027824);
            processor.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return ret;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027824);
        // reg2 goes through ECX and is incremented, so ecx ends as the loaded dword plus one; in
        // the example, 71 becomes 72. The ECX store here only updates locals.
        reg2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg2);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg2);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg2);
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg2);
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        try
        {
            // Writes ecx back to DS offset 2027824, the address just read, so the dword in guest
            // memory is incremented in place.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, reg0, reg3);
        }
        catch (ProcessorException e)
        {
            // The store is the ninth instruction, so the steps that precede it are finished here
            // first: the DL merge, the AND with 255, the copy into eax and the AND with 127. Only
            // then are edx, ecx, eax and the flags committed, with eip at offset 33.
            reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, reg1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg3);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(127);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg3);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            processor.setCarryFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            processor.setParityFlag(flag0);
            // Auxiliary carry comes from the incremented reg2, not from the AND result. No bitwise
            // step in this block calls setAuxiliaryCarryFlag, so the increment supplies it.
            flag0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg2);
            processor.setAuxiliaryCarryFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            processor.setZeroFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            processor.setSignFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            processor.setOverflowFlag(flag0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027824);
            processor.edx = edx;
            processor.ecx = ecx;
            processor.eax = eax;
            processor.eip += 33;
            processor.handleProtectedModeException(e);
            return ret;
        }
        // The normal path runs the same sequence. With the byte 42 from the example, edx = 42 &
        // 255 = 42 and eax = 42 & 127 = 42. Flags from these ANDs are not committed, because the
        // comparison below sets all six flags this block touches.
        reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(127);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        cs = processor.cs;
        // eip becomes the address just past the 44-byte sequence, and the conditional jump below
        // works from it.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 44);
        // This compares eax with 42: reg2 = eax - 42, and flag1 is its zero flag, which both
        // selects the jump and is committed later as ZF. With eax 42 the difference is 0, flag1 is
        // true, and displacement 5 is passed to the jump helper along with it.
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(42);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        flag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, reg3, flag1);
        }
        catch (ProcessorException e)
        {
            // reg3 is recomputed from reg0 because it held the jump displacement until now. The
            // carry, auxiliary-carry and overflow helpers then read reg2, reg1 and this reg3
            // together. After the commit, eip moves to offset 42, the jump's start.
            reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
            processor.setCarryFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            processor.setParityFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
            processor.setAuxiliaryCarryFlag(flag0);
            processor.setZeroFlag(flag1);
            flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
            processor.setSignFlag(flag0);
            flag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
            processor.setOverflowFlag(flag0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edx = edx;
            processor.ecx = ecx;
            processor.eax = eax;
            processor.eip += 42;
            processor.handleProtectedModeException(e);
            return ret;
        }

        // This is the same flag commit as the fault path. Only after it does the jump's eip
        // replace processor.eip, followed by the writes of edx, ecx and eax.
        reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
        processor.setCarryFlag(flag0);
        flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        processor.setParityFlag(flag0);
        flag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        processor.setAuxiliaryCarryFlag(flag0);
        processor.setZeroFlag(flag1);
        flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        processor.setSignFlag(flag0);
        flag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        processor.setOverflowFlag(flag0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = eip;
        processor.edx = edx;
        processor.ecx = ecx;
        processor.eax = eax;
        return ret;
    }
    /**
     * Byte length of the whole sequence, the same 44 that execute adds to eip before the jump.
     */
    public int getX86Length()
    {
        return 44;
    }
    /**
     * Instruction count, equal to the value execute returns and to the number of distinct values
     * in getPositions.
     */
    public int getX86Count()
    {
        return 11;
    }
    /**
     * Fixed table of 58 entries, the same length as the one getPositions builds.
     */
    public int [] getMicrocodes()
    {
        int [] ret = new int[58];

        ret[0] = 14;
        ret[1] = 229;
        ret[2] = -3792;
        ret[3] = 169;
        ret[4] = 209;
        ret[5] = 0;
        ret[6] = 220;
        ret[7] = 168;
        ret[8] = 31;
        ret[9] = 57;
        ret[10] = 209;
        ret[11] = 191;
        ret[12] = 14;
        ret[13] = 309;
        ret[14] = 229;
        ret[15] = -3912;
        ret[16] = 22;
        ret[17] = 115;
        ret[18] = 0;
        ret[19] = 220;
        ret[20] = 168;
        ret[21] = 255;
        ret[22] = 57;
        ret[23] = 209;
        ret[24] = 191;
        ret[25] = 14;
        ret[26] = 229;
        ret[27] = -3792;
        ret[28] = 169;
        ret[29] = 205;
        ret[30] = 0;
        ret[31] = 220;
        ret[32] = 155;
        ret[33] = 203;
        ret[34] = 54;
        ret[35] = 205;
        ret[36] = 170;
        ret[37] = 152;
        ret[38] = 168;
        ret[39] = 127;
        ret[40] = 57;
        ret[41] = 155;
        ret[42] = 191;
        ret[43] = 203;
        ret[44] = 14;
        ret[45] = 229;
        ret[46] = -3792;
        ret[47] = 161;
        ret[48] = 0;
        ret[49] = 152;
        ret[50] = 168;
        ret[51] = 42;
        ret[52] = 16;
        ret[53] = 167;
        ret[54] = 2;
        ret[55] = 8;
        ret[56] = 5;
        ret[57] = 45;

        return ret;
    }
    /**
     * Entries ascend in groups, with 11 distinct values ending at 44, the sequence length. The eip
     * offsets the handlers use (9, 21, 33, 42) are each the group value just before the faulting
     * step's group. So a group's value is the byte offset where that instruction ends and the next
     * one starts.
     */
    public int [] getPositions()
    {
        int [] ret = new int[58];

        ret[0] = 6;
        ret[1] = 6;
        ret[2] = 6;
        ret[3] = 6;
        ret[4] = 6;
        ret[5] = 6;
        ret[6] = 9;
        ret[7] = 9;
        ret[8] = 9;
        ret[9] = 9;
        ret[10] = 9;
        ret[11] = 9;
        ret[12] = 15;
        ret[13] = 15;
        ret[14] = 15;
        ret[15] = 15;
        ret[16] = 15;
        ret[17] = 15;
        ret[18] = 15;
        ret[19] = 21;
        ret[20] = 21;
        ret[21] = 21;
        ret[22] = 21;
        ret[23] = 21;
        ret[24] = 21;
        ret[25] = 27;
        ret[26] = 27;
        ret[27] = 27;
        ret[28] = 27;
        ret[29] = 27;
        ret[30] = 27;
        ret[31] = 29;
        ret[32] = 29;
        ret[33] = 30;
        ret[34] = 30;
        ret[35] = 30;
        ret[36] = 30;
        ret[37] = 33;
        ret[38] = 33;
        ret[39] = 33;
        ret[40] = 33;
        ret[41] = 33;
        ret[42] = 33;
        ret[43] = 39;
        ret[44] = 39;
        ret[45] = 39;
        ret[46] = 39;
        ret[47] = 39;
        ret[48] = 39;
        ret[49] = 42;
        ret[50] = 42;
        ret[51] = 42;
        ret[52] = 42;
        ret[53] = 42;
        ret[54] = 44;
        ret[55] = 44;
        ret[56] = 44;
        ret[57] = 44;

        return ret;
    }
}
