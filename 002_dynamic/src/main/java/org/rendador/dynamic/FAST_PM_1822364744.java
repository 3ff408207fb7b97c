/*
 * Runs a fixed run of six x86 instructions, 18 bytes long, as one precompiled protected-mode
 * block: three chained DS-relative dword loads, then EAX, EDX and EBX updates, an ESI add of 4 and
 * a near call. execute keeps every intermediate value in locals and writes to the Processor only
 * at the end. A fault from any memory access can therefore commit just the instructions before it,
 * set EIP to that instruction's byte offset and pass the exception to
 * handleProtectedModeException. The length, count, microcode and position getters describe the
 * same block, and the two arrays line up index by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1822364744 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1822364744()
    {
    }

    /**
     * Returns 6, the block's instruction count, on the normal path and on each fault path;
     * Processor registers change only in the final writes or in a catch block's commit.
     */
    public int execute(Processor proc)
    {
        int x86Count = 6;

        // load dword at DS:[ECX+4]
        Segment ds;
        // DS is read once and reused for all three loads, since nothing in the block changes it.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, proc.ecx), 4);
        int firstLoad;
        try
        {
            // If this first load faults, nothing has been committed, so EIP stays at the block
            // start (offset 0).
            firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, proc.ecx), 4);
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        // EAX takes the first value, then load dword at DS:[EAX+4]
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax;
        // The first loaded value goes into local eax, which is the base of this address and the
        // EAX committed on the next two fault paths; on success EAX is overwritten with ESP
        // instead.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad)), 4);
        int secondLoad;
        try
        {
            secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4);
            // A fault in the second load commits the EAX load and moves EIP to offset 3, where the
            // first instruction ends.
            proc.eax = eax;
            proc.eip += 3;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        // load dword at DS:[EAX]
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        int thirdLoad;
        try
        {
            thirdLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e)
        {
            // At the third load, EBX from the second load is committed as well and EIP moves to
            // offset 6.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondLoad);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
            proc.ebx = ebx;
            proc.eax = eax;
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        // EAX = ESP, ESI += 4, then call relative to the next instruction
        Segment ss = proc.ss;
        int esp = proc.esp;
        // nextEip is the address just past the whole 18-byte block; the call pushes it as the
        // return address and adds the displacement to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 18);
        int newEax;
        int newEdx;
        int newEbx;
        int newEsp;
        int oldEsi;
        int immediate;
        int sum;
        int newEsi;
        int newEip;
        try
        {
            // The stack write runs first, so a fault while pushing the return address leaves ESP
            // and EIP untouched; both are written only after this try succeeds.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(thirdLoad);
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondLoad);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // ESI becomes ESI + 4; oldEsi, immediate and sum are kept so the add's flags can be
            // derived later. For example, ESI = 0xFFFFFFFC gives sum 0, which sets both zero and
            // carry.
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldEsi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi),
                    immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // The target is nextEip plus the immediate -42178, resolved against CS.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, nextEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-42178));
        }
        catch (ProcessorException e)
        {
            // The fault path recomputes the finished instructions' results from the same inputs
            // and commits EAX (ESP's value), EDX, EBX, ESI and the ADD flags. It then sets EIP to
            // offset 13, the start of the call, and leaves ESP unchanged.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(thirdLoad);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondLoad);
            int faultOldEsi;
            int faultImmediate;
            int faultSum;
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(faultSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(faultOldEsi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi),
                    faultImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int faultReg2;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(faultImmediate,
                    faultReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(faultOldEsi));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(faultSum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(faultSum, faultImmediate, faultReg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(faultSum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(faultSum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(faultSum, faultImmediate, faultReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.esi = faultEsi;
            proc.ebx = faultEbx;
            proc.edx = faultEdx;
            proc.eax = faultEax;
            proc.eip += 13;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        // flags of the ESI addition
        int reg2;
        // On success the ADD flags are derived only now, after the call, and every register is
        // written last, so the whole block takes effect at once.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate,
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsi));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // EIP takes the call target, not nextEip.
        proc.eip = newEip;
        proc.esi = newEsi;
        proc.esp = newEsp;
        proc.ebx = newEbx;
        proc.edx = newEdx;
        proc.eax = newEax;

	return x86Count;
    }

    /**
     * Byte length of the block; it matches the 18 passed to EIP_UPDATE and the last entry of
     * getPositions.
     */
    public int getX86Length()
    {
	return 18;
    }

    /**
     * Must match the x86Count returned by execute.
     */
    public int getX86Count()
    {
	return 6;
    }

    /**
     * Holds 31 fixed microcode entries, one per slot of getPositions; the two arrays must stay the
     * same length and in the same order.
     */
    public int[] getMicrocodes()
    {
	int[] codes = new int[31];
	codes[0] = 14;
	codes[1] = 308;
	codes[2] = 3;
	codes[3] = 4;
	codes[4] = 169;
	codes[5] = 155;
	codes[6] = 0;
	codes[7] = 14;
	codes[8] = 307;
	codes[9] = 3;
	codes[10] = 4;
	codes[11] = 169;
	codes[12] = 200;
	codes[13] = 0;
	codes[14] = 14;
	codes[15] = 307;
	codes[16] = 169;
	codes[17] = 209;
	codes[18] = 0;
	codes[19] = 240;
	codes[20] = 155;
	codes[21] = 204;
	codes[22] = 168;
	codes[23] = 4;
	codes[24] = 20;
	codes[25] = 207;
	codes[26] = 202;
	codes[27] = 2;
	codes[28] = 255;
	codes[29] = 0x5b3e;
	codes[30] = 472;
	return codes;
    }

    /**
     * Each entry is the byte offset reached after the matching microcode's instruction. The
     * distinct values 3, 6, 8, 10, 13 and 18 give six instructions, and the fault-path offsets 3,
     * 6 and 13 fall on these boundaries.
     */
    public int[] getPositions()
    {
	int[] codes = new int[31];
	codes[0] = 3;	codes[1] = 3;	codes[2] = 3;	codes[3] = 3;	codes[4] = 3;	codes[5] = 3;	codes[6] = 3;	codes[7] = 6;	codes[8] = 6;	codes[9] = 6;	codes[10] = 6;
	codes[11] = 6;	codes[12] = 6;	codes[13] = 6;	codes[14] = 8;	codes[15] = 8;	codes[16] = 8;	codes[17] = 8;	codes[18] = 8;	codes[19] = 10;
	codes[20] = 10;	codes[21] = 13;	codes[22] = 13;	codes[23] = 13;	codes[24] = 13;	codes[25] = 13;	codes[26] = 13;	codes[27] = 18;	codes[28] = 18;
	codes[29] = 18;	codes[30] = 18;
	return codes;
    }
};
