/*
 * Runs a fixed run of seven x86 instructions in protected mode against a Processor. execute reads
 * registers and segments from cpu and chains ProtectedModeUCodeStaticMethods helpers to shift EAX,
 * load a dword through DS at EAX*4 plus a constant, add to and shift that value, load a second
 * dword the same way, copy EBX into EAX and make a near call. Register and flag results stay in
 * locals until an exit point. Each of the three exception handlers and the success path then
 * writes back the state reached at that point. getMicrocodes and getPositions return two parallel
 * 38-entry tables, and getX86Length and getX86Count give the block's byte length and instruction
 * count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The offsets 3, 18 and 27 added to EIP in the handlers are among the values listed by
 * getPositions, and the 32 passed when building the return address equals getX86Length. Keep these
 * in step if either side changes.
 */
public class FAST_PM__2137858432 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing is written to cpu until an exit point is reached. A thrown ProcessorException
     * therefore leaves cpu exactly as it was on entry, apart from what the handler then sets.
     */
    public int execute(Processor cpu)
    {
        // Returned unchanged on every path, the three exception paths included, and equal to
        // getX86Count.
        int x86_count = 7;

        // First memory load: [EAX*4 + 1923716] after EAX is shifted right by 5
        Segment ds;
        // DS is read once into ds and reused for the second load, so both loads go through the
        // same segment object.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // EAX is shifted right by 5, then scaled by 4 and added to the displacement. For example,
        // EAX 1024 shifts to 32, and 32*4 + 1923716 gives address 1923844.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5))));
        int loaded0;
        try
        {
            // Only this load can throw in this section. cpu.eax is still the value from entry,
            // which the handler relies on.
            loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // The shifted EAX is rebuilt from cpu.eax because the try block kept no local copy of
            // it. This is correct only because nothing has been written to cpu yet.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            // Each flag helper gets the flag's current value as its first argument. This path sets
            // five flags and leaves the auxiliary carry flag as it was.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5))));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Moves EIP past the completed shift only, so it rests at the offset where the failing
            // load begins and the shift's results stay committed.
            cpu.eip += 3;
            // Called after every register and flag write, so the handler sees the committed state.
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        // Second memory load: [EAX*4 + 1882756] after EAX = (loaded + 0x40000000) >> 19
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // These intermediates are kept in locals declared outside the expression. The second
        // handler, the third handler and the success path reuse them for flag computation without
        // recomputing the add and shift.
        int reg0_nef_LOAD0_EAX_eax;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_ADD_reg0_reg1;
        int reg0_nef_LOAD0_EAX_eax_shifted;
        int reg1_nef_LOAD1_IB_immediate;
        int reg0_nef_SAR_O32_reg0_reg1;
        // The first loaded dword becomes EAX, gets 0x40000000 added, is shifted right by 19, then
        // scaled by 4 and offset by 1882756. A loaded 0x10000000 becomes 0x50000000, then 2560,
        // then address 1892996. A loaded 0x40000000 wraps to 0x80000000, which shifts
        // arithmetically to -4096 and gives address 1866372.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1882756),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax_shifted = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded0)),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
                reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
        int loaded1;
        try
        {
            // The result goes straight to the EDX store in the call section, not to EAX.
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e)
        {
            // By this point the add and the shift have both completed, so EAX takes the shifted
            // value.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1);
            int reg2_nef_ADD_reg0;
            int reg1_nef_SAR_O32_reg1;
            // The carry from the add is passed in as the prior value for the shift's carry helper.
            // The other flag chains below follow the same pattern, so the shift's flags are
            // layered over the add's.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EAX_eax_shifted),
                    reg1_nef_SAR_O32_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
            // Auxiliary carry comes only from the add, because no shift helper computes it.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0), reg1_nef_SAR_O32_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1882756),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Leaves EIP at offset 18, the start of the second load. The add and shift before it
            // stay committed.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        // Near call: push return address, then EAX = EBX, EDX = loaded value
        Segment ss = cpu.ss;
        // ESP is read once here, and cpu.esp is written only on the success path. A push that
        // throws therefore leaves the stack pointer unchanged.
        int esp = cpu.esp;
        // The return address is built from the current EIP and the block's full length of 32.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32);
        int eax_nef_STORE0_EAX_reg0;
        int edx_nef_STORE0_EDX_reg0;
        int esp_nef_CALL_O32_A32_ss_esp;
        int eip_nef_CALL_O32_A32_cs_eip_reg0;
        try
        {
            // The push runs first. If it throws, none of the locals below are assigned, and the
            // handler rebuilds EAX and EDX itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded1);
            esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The call target comes from the return address and the displacement -99890. For
            // example, a return address of 200032 gives target 100142.
            eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-99890));
        }
        catch (ProcessorException e)
        {
            // These are recomputed rather than read from the try block's locals, which are not
            // definitely assigned if the push threw.
            int eax_restored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            int edx_restored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded1);
            int reg2_nef_ADD_reg0;
            int reg1_nef_SAR_O32_reg1;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EAX_eax_shifted),
                    reg1_nef_SAR_O32_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0), reg1_nef_SAR_O32_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EDX and EAX are committed because both moves precede the call. EIP and ESP are not
            // updated for the call itself.
            cpu.edx = edx_restored;
            cpu.eax = eax_restored;
            // Leaves EIP at offset 27, where the call begins.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        // Succeeded
        int reg2_nef_ADD_reg0;
        int reg1_nef_SAR_O32_reg1;
        // Same chain as in the second and third handlers: add flags are passed as prior values
        // into the shift helpers, and auxiliary carry comes from the add alone.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax)),
                ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EAX_eax_shifted),
                reg1_nef_SAR_O32_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0), reg1_nef_SAR_O32_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP and ESP are set only here, after the push has succeeded, so the call is committed as
        // one step.
        cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
        cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;

        return x86_count;
    }

    /**
     * Equals the largest value in getPositions and the length used for the return address.
     */
    public int getX86Length() { return 32; }
    /**
     * Matches the seven distinct offsets in getPositions and the value execute returns.
     */
    public int getX86Count() { return 7; }

    /**
     * Builds a new 38-entry array on every call. Entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[38];
        ret[0] = 152; ret[1] = 26; ret[2] = 5; ret[3] = 360; ret[4] = 155; ret[5] = 646; ret[6] = 14; ret[7] = 229; ret[8] = 23172; ret[9] = 327; ret[10] = 169; ret[11] = 155; ret[12] = 0; ret[13] = 152; ret[14] = 168; ret[15] = 0; ret[16] = 20; ret[17] = 155; ret[18] = 202; ret[19] = 152; ret[20] = 26; ret[21] = 19; ret[22] = 360; ret[23] = 155; ret[24] = 646; ret[25] = 14; ret[26] = 229; ret[27] = -17788; ret[28] = 327; ret[29] = 169; ret[30] = 209; ret[31] = 0; ret[32] = 199; ret[33] = 155; ret[34] = 2; ret[35] = 255; ret[36] = 31182; ret[37] = 472;
        return ret;
    }

    /**
     * Entries are non-decreasing and take seven distinct values: 3, 10, 15, 18, 25, 27 and 32. The
     * last equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] ret = new int[38];
        ret[0] = 3; ret[1] = 3; ret[2] = 3; ret[3] = 3; ret[4] = 3; ret[5] = 3; ret[6] = 10; ret[7] = 10; ret[8] = 10; ret[9] = 10; ret[10] = 10; ret[11] = 10; ret[12] = 10; ret[13] = 15; ret[14] = 15; ret[15] = 15; ret[16] = 15; ret[17] = 15; ret[18] = 15; ret[19] = 18; ret[20] = 18; ret[21] = 18; ret[22] = 18; ret[23] = 18; ret[24] = 18; ret[25] = 25; ret[26] = 25; ret[27] = 25; ret[28] = 25; ret[29] = 25; ret[30] = 25; ret[31] = 25; ret[32] = 27; ret[33] = 27; ret[34] = 32; ret[35] = 32; ret[36] = 32; ret[37] = 32;
        return ret;
    }
}
