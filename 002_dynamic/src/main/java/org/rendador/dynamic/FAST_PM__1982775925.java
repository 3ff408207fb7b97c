/*
 * Runs a fixed stretch of ten protected-mode guest instructions, 47 bytes long, as straight-line
 * Java against a Processor. It reads two dwords through DS at fixed offsets and adds them into
 * ESI, then stores BL and AL to bytes addressed from that ESI. It reloads ESI and EAX from memory,
 * reads a sign-extended word from a table indexed by EAX, shifts ESI right arithmetically by 12,
 * compares ESI with EAX and picks the next EIP with a signed less-than branch. Results stay in
 * locals until the end, and each memory access and the branch has its own try. On a guest
 * exception the catch commits what the earlier instructions produced, points EIP at the failing
 * instruction and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block with fixed contents: the counts, the two tables and execute all describe the same ten
 * instructions, so a change to one of them must be matched in the others.
 */
public class FAST_PM__1982775925 extends ProtectedModeTemplateBlock
{

    /**
     * Byte length of the guest code the block covers. execute advances EIP by this same 47 before
     * it resolves the closing branch, and the last entry of getPositions also equals 47.
     */
    public int getX86Length()
    {
        return 47;
    }

    /**
     * Number of guest instructions in the block. execute returns this same count from every exit,
     * including the exception paths.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Table of 63 microcode entries for the block, read by index alongside getPositions. Both
     * arrays have length 63, and entry i of one pairs with entry i of the other, so an entry added
     * or removed in one array must be added or removed at the same index in the other.
     */
    public int[] getMicrocodes()
    {
        int ai[] = new int[63];
        ai[0] = 14;
        ai[1] = 229;
        ai[2] = 360;
        ai[3] = 169;
        ai[4] = 207;
        ai[5] = 0;
        ai[6] = 204;
        ai[7] = 14;
        ai[8] = 229;
        ai[9] = 488;
        ai[10] = 215;
        ai[11] = 20;
        ai[12] = 207;
        ai[13] = 202;
        ai[14] = 0;
        ai[15] = 131;
        ai[16] = 14;
        ai[17] = 313;
        ai[18] = 3;
        ai[19] = 21;
        ai[20] = 66;
        ai[21] = 0;
        ai[22] = 34;
        ai[23] = 14;
        ai[24] = 313;
        ai[25] = 229;
        ai[26] = 343;
        ai[27] = 66;
        ai[28] = 0;
        ai[29] = 14;
        ai[30] = 229;
        ai[31] = 408;
        ai[32] = 169;
        ai[33] = 207;
        ai[34] = 0;
        ai[35] = 14;
        ai[36] = 229;
        ai[37] = 488;
        ai[38] = 169;
        ai[39] = 155;
        ai[40] = 0;
        ai[41] = 204;
        ai[42] = 26;
        ai[43] = 12;
        ai[44] = 360;
        ai[45] = 207;
        ai[46] = 646;
        ai[47] = 14;
        ai[48] = 229;
        ai[49] = 22176;
        ai[50] = 319;
        ai[51] = 9;
        ai[52] = 530;
        ai[53] = 155;
        ai[54] = 0;
        ai[55] = 204;
        ai[56] = 192;
        ai[57] = 16;
        ai[58] = 167;
        ai[59] = 2;
        ai[60] = 8;
        ai[61] = 3;
        ai[62] = 105;
        return ai;
    }

    /**
     * Pairs each microcode index with a byte offset into the block. The values never decrease and
     * take ten distinct values (6, 12, 15, 21, 27, 32, 35, 43, 45, 47), one per guest instruction,
     * each being where that instruction ends. The last is 47, equal to getX86Length. The EIP
     * advances in execute's catch blocks (0, 6, 12, 15, 21, 27, 35, 45) are the start offsets of
     * the instructions that can raise, so they match the end offset of the preceding group here.
     */
    public int[] getPositions()
    {
        int ai[] = new int[63];
        ai[0] = 6;
        ai[1] = 6;
        ai[2] = 6;
        ai[3] = 6;
        ai[4] = 6;
        ai[5] = 6;
        ai[6] = 12;
        ai[7] = 12;
        ai[8] = 12;
        ai[9] = 12;
        ai[10] = 12;
        ai[11] = 12;
        ai[12] = 12;
        ai[13] = 12;
        ai[14] = 12;
        ai[15] = 15;
        ai[16] = 15;
        ai[17] = 15;
        ai[18] = 15;
        ai[19] = 15;
        ai[20] = 15;
        ai[21] = 15;
        ai[22] = 21;
        ai[23] = 21;
        ai[24] = 21;
        ai[25] = 21;
        ai[26] = 21;
        ai[27] = 21;
        ai[28] = 21;
        ai[29] = 27;
        ai[30] = 27;
        ai[31] = 27;
        ai[32] = 27;
        ai[33] = 27;
        ai[34] = 27;
        ai[35] = 32;
        ai[36] = 32;
        ai[37] = 32;
        ai[38] = 32;
        ai[39] = 32;
        ai[40] = 32;
        ai[41] = 35;
        ai[42] = 35;
        ai[43] = 35;
        ai[44] = 35;
        ai[45] = 35;
        ai[46] = 35;
        ai[47] = 43;
        ai[48] = 43;
        ai[49] = 43;
        ai[50] = 43;
        ai[51] = 43;
        ai[52] = 43;
        ai[53] = 43;
        ai[54] = 43;
        ai[55] = 45;
        ai[56] = 45;
        ai[57] = 45;
        ai[58] = 45;
        ai[59] = 47;
        ai[60] = 47;
        ai[61] = 47;
        ai[62] = 47;
        return ai;
    }

    /**
     * Carries out the whole block in one call and returns the instruction count. Register results
     * are held in locals and written to cpu only after the last step succeeds, or in a catch for
     * the part already done. Each catch sets the flags and registers as they stood before the
     * failing instruction and moves EIP to that instruction's start. It then calls
     * handleProtectedModeException and returns, so nothing after the failing step runs.
     */
    public int execute(Processor cpu)
    {
        // Returned from every exit, whether the block finishes or a step throws.
        int currentOpcodeCount = 10;
        // DS is read once and reused for every memory access in the block, and each access reloads
        // its segment from this same reference.
        Segment segmentReg_ds = cpu.ds;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segmentReg_ds);
        // Address for the first instruction: the fixed offset 0x220168, built from zero and not
        // from a reset address, because nothing has used the address yet.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x220168);
        int localVar_reg0_nef_LOAD0_MEM_DWORD_seg0_addr0;
        try
        {
            // First dword load. It becomes ESI below, but cpu.esi is not written yet.
            localVar_reg0_nef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr0_nef_ADDR_ID_addr0_immediate);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x220168);
            // The very first instruction failed, so no register or flag has changed and EIP stays
            // at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return currentOpcodeCount;
        }
        int reg0_nef_LOAD0_MEM_DWORD_seg0_addr0 = localVar_reg0_nef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segmentReg_ds);
        // Second load reads the dword at DS offset 0x2201E8. The same offset is read again later
        // into EAX, so both reads see memory as it is at that point in the block.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201E8);
        int localVar_reg1_nef_LOAD1_MEM_DWORD_seg0_addr0;
        try
        {
            // Load of the addend. If it throws, ESI has already received the first loaded value.
            localVar_reg1_nef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment2, addr0_nef_ADDR_ID_addr0_immediate2);
        }
        catch (ProcessorException e)
        {
            // The first instruction has finished, so ESI gets the first loaded dword even though
            // the add never happened.
            int esi_nef_STORE0_ESI_reg02 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201E8);
            cpu.esi = esi_nef_STORE0_ESI_reg02;
            // Six bytes is the length of the first instruction, so EIP now points at the add that
            // failed.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return currentOpcodeCount;
        }
        // Both operands of the add are now in hand. The nested call on the next line stores the
        // first value into ESI, adds this one and keeps the sum in esi_nef_STORE0_ESI_reg0, which
        // all later steps use as ESI.
        int reg1_nef_LOAD1_MEM_DWORD_seg0_addr0 = localVar_reg1_nef_LOAD1_MEM_DWORD_seg0_addr0;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segmentReg_ds);
        int esi_nef_STORE0_ESI_reg0;
        // The byte address is the new ESI plus 21. For example, with a loaded first dword of
        // 0x1000 and an addend of 0x20, ESI becomes 0x1020 and the BL byte goes to DS offset
        // 0x1035.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0))), 21);
        // Only the low byte of EBX is taken for the store.
        int reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(cpu.ebx);
        try
        {
            // The store can throw, so no flag or register from the add is written to cpu before it
            // succeeds.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment3, addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_BL_ebx);
        }
        catch (ProcessorException e)
        {
            // The add has finished here, so all six flags are recomputed from the same operands:
            // the loaded value as the first operand, the addend as the second, and their sum as
            // the result. The add's result is still only held in locals, which is why it is
            // rebuilt in each catch.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi_nef_STORE0_ESI_reg0), 21);
            // Flags are written before the registers and the handler, so the exception handler
            // sees the state after the add.
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // ESI gets the sum, because the add finished before the failing store.
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            // Twelve bytes, the two six-byte instructions, put EIP at the BL store.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return currentOpcodeCount;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segmentReg_ds);
        // The second store uses the same ESI with displacement 343. With ESI at 0x1020 it goes to
        // offset 0x1177.
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi_nef_STORE0_ESI_reg0), 343);
        // Only the low byte of EAX is stored. EAX itself has not been changed yet in this block.
        int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        try
        {
            // If this store throws, the BL byte above has already been written to memory. The
            // catch does not undo it and only moves EIP to this instruction.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment4, addr0_nef_ADDR_ID_addr0_immediate3, reg0_nef_LOAD0_AL_eax);
        }
        catch (ProcessorException e)
        {
            // This catch is the same as the one for the BL store: the add's flags and ESI are
            // committed because the add is the last instruction that changed registers.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi_nef_STORE0_ESI_reg0), 343);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            // Fifteen bytes (6 + 6 + 3) is where the AL store begins.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return currentOpcodeCount;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segmentReg_ds);
        // ESI is loaded again from the fixed offset 0x220198, which replaces the sum. The sum
        // stays available in esi_nef_STORE0_ESI_reg0 for this step's catch.
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x220198);
        int localVar_reg0_nef_LOAD0_MEM_DWORD_seg0_addr02;
        try
        {
            // If this load throws, ESI must still hold the sum, because the replacing load never
            // finished.
            localVar_reg0_nef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5, addr0_nef_ADDR_ID_addr0_immediate4);
        }
        catch (ProcessorException e)
        {
            // The flags are still the add's, since neither store changes them.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x220198);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            // Twenty-one bytes puts EIP at the ESI reload.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return currentOpcodeCount;
        }
        int reg0_nef_LOAD0_MEM_DWORD_seg0_addr02 = localVar_reg0_nef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segmentReg_ds);
        // EAX is loaded from 0x2201E8, the same offset as the addend. The catch for this load now
        // restores ESI from the 0x220198 value and not from the sum.
        int addr0_nef_ADDR_ID_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201E8);
        int localVar_reg0_nef_LOAD0_MEM_DWORD_seg0_addr03;
        try
        {
            // Dword that becomes EAX and then the index into the word table.
            localVar_reg0_nef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment6, addr0_nef_ADDR_ID_addr0_immediate5);
        }
        catch (ProcessorException e)
        {
            // The ESI reload has finished by this point, so ESI is the 0x220198 dword. The flags
            // are still the add's.
            int esi_nef_STORE0_ESI_reg03 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr02);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201E8);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = esi_nef_STORE0_ESI_reg03;
            // Twenty-seven bytes is where the EAX load begins.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return currentOpcodeCount;
        }
        int reg0_nef_LOAD0_MEM_DWORD_seg0_addr03 = localVar_reg0_nef_LOAD0_MEM_DWORD_seg0_addr03;
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segmentReg_ds);
        // The word address starts from the fixed offset 0x2156A0 and adds a term derived from the
        // new EAX. The same address is used whether the load succeeds or throws.
        int addr0_nef_ADDR_2EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2156A0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr03));
        int localVar_reg0_nef_LOAD0_MEM_WORD_seg0_addr0;
        try
        {
            // Word read. Before it, the block has already executed the arithmetic right shift of
            // ESI, which is why the catch below commits the shifted ESI.
            localVar_reg0_nef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment7, addr0_nef_ADDR_2EAX_addr0_eax);
        }
        catch (ProcessorException e)
        {
            // EAX holds the loaded dword, not yet replaced by the table word.
            int eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr03);
            // ESI is the reloaded value shifted right arithmetically by 12. The sign bit is copied
            // in, so 0x00012345 becomes 0x12 and 0xFFFF0000 becomes 0xFFFFFFF0.
            int esi_nef_STORE0_ESI_reg04 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr02)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            // Each shift flag is computed from the shift operands and from the add's value of the
            // same flag, which is passed in and presumably kept when the shift does not change
            // that flag.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)))), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr02))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr02)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr02)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr02)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0), reg1_nef_LOAD1_MEM_DWORD_seg0_addr0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0)))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2156A0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr03));
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            // The auxiliary-carry flag is still the add's, because no shift-based value is
            // computed for it.
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg04;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // Thirty-five bytes puts EIP at the word load: it follows the reload (27), the EAX
            // load (5 bytes) and the shift (3 bytes).
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return currentOpcodeCount;
        }
        int reg0_nef_LOAD0_MEM_WORD_seg0_addr0 = localVar_reg0_nef_LOAD0_MEM_WORD_seg0_addr0;
        // The 16-bit table entry is sign-extended to 32 bits into EAX, so 0x8000 becomes
        // 0xFFFF8000 and 0x7FFF stays 0x00007FFF.
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0_nef_LOAD0_MEM_WORD_seg0_addr0));
        // The shift is recomputed on the success path from the reloaded ESI. The result,
        // esi_nef_STORE0_ESI_reg06, is the ESI that is committed below.
        int esi_nef_STORE0_ESI_reg06 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr02)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
        Segment codeSegment = cpu.cs;
        // Fall-through EIP: the block start plus all 47 bytes. The branch target is measured from
        // here.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 47);
        // Branch displacement of 3. If the branch is taken, the next EIP is 3 bytes past the
        // block's end, 50 bytes from its start.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg06);
        int reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0);
        // Compare: shifted ESI minus the new EAX. The difference is used only for flags and is
        // never stored to a register, so ESI and EAX keep their values.
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi, reg1_nef_LOAD1_EAX_eax);
        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi);
        // Overflow and sign are computed before the branch because the less-than test reads them:
        // it is taken when they differ, i.e. when ESI is less than EAX as signed values.
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        try
        {
            // Resolves the next EIP against CS. This call can throw, and the catch below handles
            // that case.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(codeSegment, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, overflow, sign);
        }
        catch (ProcessorException e)
        {
            // The compare has finished, so all six of its flags are committed even though the
            // branch failed.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg06;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Forty-five bytes puts EIP at the branch. The new ESI and EAX are committed before
            // the exception handler runs.
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return currentOpcodeCount;
        }
        // The remaining compare flags are only needed now, once the branch has succeeded.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EAX_eax);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six flags come from the compare, the last instruction that sets them.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // EIP takes the branch result directly, either the fall-through at 47 or the target at 50,
        // instead of being advanced by an increment.
        cpu.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        cpu.esi = esi_nef_STORE0_ESI_reg06;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        // The full block has run, so the count of 10 matches getX86Count.
        return currentOpcodeCount;
    }
}
