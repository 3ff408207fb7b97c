/*
 * Runs one compiled block of eight guest x86 instructions in protected mode against a Processor.
 * It loads two dwords from DS at 0x1ee3e8 and 0x1ee3f0 into ebx and ecx, decrements ebx and stores
 * it back, derives eax from ecx with a -0x1000 offset and stores it at 0x1ee3f0, then tests ebx
 * and takes a conditional jng. Registers and flags are kept in locals and copied to the processor
 * only at the end, or in the catch block of whichever memory access or jump throws. getMicrocodes
 * and getPositions return two 43-entry arrays that pair each microcode with the byte offset in the
 * 34-byte block where its instruction ends.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__997799520 extends ProtectedModeTemplateBlock
{
    /**
     * Each try block guards one step that can raise a ProcessorException. Its handler copies into
     * the processor only the state already computed, moves eip by a fixed offset into the block,
     * and passes the exception to handleProtectedModeException. The normal path and every handler
     * return getX86Count().
     */
    public int execute(Processor processor)
    {
        Segment ds;
        // processor.ds is read once here, so every later segment load in this block reuses the
        // same Segment object.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1ee3e8);
        int loadedEbx;
        try
        {
            // If this first load fails, nothing has been computed yet, so the handler commits no
            // registers or flags.
            loadedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException ex)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1ee3e8);
            // Adding 0 leaves eip at the start of the block, because the failing load is the
            // block's first instruction.
            processor.eip += 0;
            processor.handleProtectedModeException(ex);
            return getX86Count();
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ee3f0);
        int loadedEcx;
        try
        {
            loadedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException ex)
        {
            // The first load has finished, so its value is committed to ebx. eip moves 6 bytes,
            // which is positions[0..5], the end of the first instruction.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ee3f0);
            processor.ebx = ebx;
            processor.eip += 6;
            processor.handleProtectedModeException(ex);
            return getX86Count();
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ee3e8);
        // dec ebx, then store ebx back to memory
        int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)));
        // decremented is kept separately because the dec-derived flags are worked out from it
        // later. This happens in each later handler and at the end, not here.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(decremented);
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        try
        {
            // This write can fault. If it does, ebx has already been decremented in the local
            // copy, but the processor's registers are still unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, storeValue);
        }
        catch (ProcessorException ex)
        {
            int ecx;
            // The handler rebuilds eax from ecx with the -0x1000 offset, the same way the normal
            // path does further down, so ecx and eax can be committed together with ebx.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)), -0x1000)));
            // All five dec flags are derived from the decremented value alone. The carry flag is
            // left untouched on this path.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ee3e8);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.ebx = ebx;
            processor.ecx = ecx;
            processor.eax = eax;
            // eip moves 0x13 bytes into the block before the exception is handed on.
            processor.eip += 0x13;
            processor.handleProtectedModeException(ex);
            return getX86Count();
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ee3f0);
        // eax = [ecx - 0x1000], then store eax back to memory
        int ecx;
        int eax;
        // eax takes the value derived from ecx and the -0x1000 displacement, and the same value is
        // then the store source. No try block guards this step; only the following write is
        // guarded.
        storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)), -0x1000))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, storeValue);
        }
        catch (ProcessorException ex)
        {
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ee3f0);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.ebx = ebx;
            processor.ecx = ecx;
            processor.eax = eax;
            // This failure comes after both stores' inputs are ready, so ebx, ecx, eax and the dec
            // flags are all committed, and eip moves 0x19 bytes, the start of the second store.
            processor.eip += 0x19;
            processor.handleProtectedModeException(ex);
            return getX86Count();
        }
        // test ebx, ebx; jng
        Segment cs = processor.cs;
        // nextEip is the address after the whole block, taken from the current eip and the block
        // length 0x22 (34). The jump is resolved against this address.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 0x22);
        // 0x28 is the 8-bit jump displacement given to the jng below.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x28);
        // Testing ebx against itself yields ebx unchanged, so zflag is set exactly when ebx is 0
        // and sflag follows bit 31. For example, if ebx was loaded as 1, dec makes it 0, zflag
        // becomes true and jng is taken.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // The overflow flag comes from the bitwise-flag rule with no operand, unlike zflag and
        // sflag, which depend on the AND result.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int newEip;
        try
        {
            // By x86 rules, jng is taken when ZF is set or SF differs from OF. The call can throw,
            // for example while checking the target against cs, so it sits in its own try block.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zflag, sflag, oflag);
        }
        catch (ProcessorException ex)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // The auxiliary-carry flag is taken from the dec result, not from the AND, both here
            // and on the normal path.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebx;
            processor.ecx = ecx;
            processor.eax = eax;
            // eip moves 0x20 bytes, the start of the two-byte jump instruction, which ends at 0x22
            // in the position table.
            processor.eip += 0x20;
            processor.handleProtectedModeException(ex);
            return getX86Count();
        }
        // These flags are computed only after the jump succeeds, so a failure above leaves the
        // processor's flags unchanged until its own handler commits them.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip is replaced with the jump result, not added to, because the result already includes
        // the block length, whether or not the jump is taken.
        processor.eip = newEip;
        processor.ebx = ebx;
        processor.ecx = ecx;
        processor.eax = eax;
        return getX86Count();
    }

    public int getX86Length()
    {
        // 34 bytes, which is 0x22, the largest entry in getPositions and the length passed to the
        // eip update in execute.
        return 34;
    }

    public int getX86Count()
    {
         // Eight instructions. The fault paths in execute report this same count.
         return 8;
    }

    public int[] getMicrocodes()
    {
        // Each entry pairs with the same index in getPositions. Both arrays must keep 43 entries
        // and the same order.
        int[] microcodes = new int[43];

        microcodes[0] = 0x0000000E;
        microcodes[1] = 0x000000E5;
        microcodes[2] = 0xFFFFE3E8;
        microcodes[3] = 0x000000A9;
        microcodes[4] = 0x000000C8;
        microcodes[5] = 0x00000000;
        microcodes[6] = 0x0000000E;
        microcodes[7] = 0x000000E5;
        microcodes[8] = 0xFFFFE3F0;
        microcodes[9] = 0x000000A9;
        microcodes[10] = 0x000000CD;
        microcodes[11] = 0x00000000;
        microcodes[12] = 0x000000C7;
        microcodes[13] = 0x0000004D;
        microcodes[14] = 0x000000C8;
        microcodes[15] = 0x00000282;
        microcodes[16] = 0x0000000E;
        microcodes[17] = 0x00000134;
        microcodes[18] = 0x000000E5;
        microcodes[19] = 0xFFFFF000;
        microcodes[20] = 0x0000004F;
        microcodes[21] = 0x0000009B;
        microcodes[22] = 0x00000000;
        microcodes[23] = 0x000000C7;
        microcodes[24] = 0x0000000E;
        microcodes[25] = 0x000000E5;
        microcodes[26] = 0xFFFFE3E8;
        microcodes[27] = 0x000000A1;
        microcodes[28] = 0x00000000;
        microcodes[29] = 0x00000098;
        microcodes[30] = 0x0000000E;
        microcodes[31] = 0x000000E5;
        microcodes[32] = 0xFFFFE3F0;
        microcodes[33] = 0x000000A1;
        microcodes[34] = 0x00000000;
        microcodes[35] = 0x000000C7;
        microcodes[36] = 0x000000DE;
        microcodes[37] = 0x00000039;
        microcodes[38] = 0x000000BF;
        microcodes[39] = 0x00000002;
        microcodes[40] = 0x00000008;
        microcodes[41] = 0x00000028;
        microcodes[42] = 0x0000009C;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Entries never decrease, and each value is the byte offset where its microcode's
        // instruction ends. The eight distinct values (6, 0xC, 0xD, 0x13, 0x19, 0x1E, 0x20, 0x22)
        // match the eight instructions counted by getX86Count.
        int[] positions = new int[43];

        positions[0] = 0x00000006;
        positions[1] = 0x00000006;
        positions[2] = 0x00000006;
        positions[3] = 0x00000006;
        positions[4] = 0x00000006;
        positions[5] = 0x00000006;
        positions[6] = 0x0000000C;
        positions[7] = 0x0000000C;
        positions[8] = 0x0000000C;
        positions[9] = 0x0000000C;
        positions[10] = 0x0000000C;
        positions[11] = 0x0000000C;
        positions[12] = 0x0000000D;
        positions[13] = 0x0000000D;
        positions[14] = 0x0000000D;
        positions[15] = 0x0000000D;
        positions[16] = 0x00000013;
        positions[17] = 0x00000013;
        positions[18] = 0x00000013;
        positions[19] = 0x00000013;
        positions[20] = 0x00000013;
        positions[21] = 0x00000013;
        positions[22] = 0x00000013;
        positions[23] = 0x00000019;
        positions[24] = 0x00000019;
        positions[25] = 0x00000019;
        positions[26] = 0x00000019;
        positions[27] = 0x00000019;
        positions[28] = 0x00000019;
        positions[29] = 0x0000001E;
        positions[30] = 0x0000001E;
        positions[31] = 0x0000001E;
        positions[32] = 0x0000001E;
        positions[33] = 0x0000001E;
        positions[34] = 0x0000001E;
        positions[35] = 0x00000020;
        positions[36] = 0x00000020;
        positions[37] = 0x00000020;
        positions[38] = 0x00000020;
        positions[39] = 0x00000022;
        positions[40] = 0x00000022;
        positions[41] = 0x00000022;
        positions[42] = 0x00000022;

        return positions;
    }

}
