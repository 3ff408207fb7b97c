/*
 * Executes one fixed, straight-line block of emulated protected-mode x86 work against a Processor,
 * and describes that block for tools. execute keeps every intermediate register, flag and address
 * value in locals, reaching memory only through the static micro-operation helpers. It commits
 * registers and flags to cpu only at the end, where eip becomes the result of a sign-based
 * conditional jump. Each step that can throw ProcessorException has its own catch, which writes
 * back exactly the state of the steps finished before it, moves eip by a fixed offset and passes
 * the exception to the processor. getMicrocodes and getPositions return two parallel 76-entry
 * arrays, and getDisplayString prints the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every method returns a constant or a value computed from cpu alone; the class declares no
 * fields, so each call to execute starts only from the processor state passed in.
 */
public class FAST_PM_1974127047 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the block once and returns 14 on every path, success or fault, the same number
     * getX86Count reports. Work proceeds in stages separated by try blocks, and locals from
     * earlier stages feed later ones. cpu registers are not written until either a catch or the
     * final commit, so after a fault cpu holds only what that catch chooses to write back.
     */
    public int execute(Processor cpu)
    {
        // DS is read once here and reused by every stage, so all loads and the store in this block
        // go through the same segment object, whatever happens to cpu.ds in between.
        Segment ds = cpu.ds;
        Segment loadId = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address built from immediate 2678958 on a zero base; the same immediate is used again in
        // the later read-modify-write, so both steps touch one word location.
        int addr0Id = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
        int loadMem = 0;

        // First memory access; if it throws, nothing in cpu has changed yet.
        try {
            loadMem = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadId, addr0Id);
        } catch (ProcessorException pe) {
            // Because the fault is in the very first step, eip advances by 0 and still points at
            // the block start, and no register or flag is rewritten before the handler runs.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
            cpu.eip += 0;
            // In every catch the handler is called only after eip and the registers are set, so it
            // sees the state exactly as it stood before the faulting step.
            cpu.handleProtectedModeException(pe);
            return 14;
        }

        // Second stage: a dword fetch from an address based at 1890416, indexed by a value derived
        // from BX.
        Segment loadId0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0Id0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416);
        // The word read above is merged into BX of the current ebx. storeBx becomes the base EBX
        // for all later steps and is the ebx value written back by the next two catches.
        int storeBx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, loadMem);
        // Index chain: EBX is copied into EDI and shifted right by immediate 13, then combined
        // with the 1890416 base through ADDR_4EDI. For example, with ebx 0x00006000 the shift
        // gives 0x6000 >> 13 = 3 as the index value.
        int addr0Edi0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(addr0Id0, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int loadMem0 = 0;

        try {
            // This dword load may fault. Its catch must replay the BX merge, the copy into EDI and
            // the shift, because those steps are complete by the time the load runs.
            loadMem0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadId0, addr0Edi0);
        } catch (ProcessorException pe) {
            // Recomputes EDI exactly as in the address chain above, so the restored register
            // equals what the finished shift produced.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each SHR flag helper receives the current cpu flag as its prior value, since nothing
            // earlier in the block has produced flags yet. This catch never sets AF, so AF keeps
            // whatever value it had on entry.
            boolean cfSHRcf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pfSHRpf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zfSHRzf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sfSHRsf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean ofSHRof = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags and registers are written back together, then eip += 12. 12 is the
            // getPositions value for entries 8 to 13, the last position reached before this load's
            // entries.
            cpu.setOverflowFlag(ofSHRof);
            cpu.setSignFlag(sfSHRsf);
            cpu.setZeroFlag(zfSHRzf);
            cpu.setParityFlag(pfSHRpf);
            cpu.setCarryFlag(cfSHRcf);
            // ebx gets storeBx, the merged value from the first stage, not the ebx the block
            // started with.
            cpu.edi = faultEdi;
            cpu.ebx = storeBx;
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return 14;
        }

        Segment loadId1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Byte address: EDI set to the dword just loaded (loadMem0) plus EBX (storeBx), starting
        // from a fresh MEM_RESET base.
        int addr0Ebx1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadMem0)), storeBx);
        int loadMem1 = 0;

        try {
            loadMem1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadId1, addr0Ebx1);
        } catch (ProcessorException pe) {
            // EDI is restored to loadMem0, because that load finished. The flags still come from
            // the earlier shift on storeBx, since the load itself sets none.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadMem0);
            boolean cfSHRcf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pfSHRpf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zfSHRzf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sfSHRsf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean ofSHRof = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadMem0)), storeBx);
            cpu.setOverflowFlag(ofSHRof);
            cpu.setSignFlag(sfSHRsf);
            cpu.setZeroFlag(zfSHRzf);
            cpu.setParityFlag(pfSHRpf);
            cpu.setCarryFlag(cfSHRcf);
            cpu.edi = faultEdi;
            cpu.ebx = storeBx;
            // 19 is the getPositions value for entries 14 to 20, the table load that completed
            // before this byte load.
            cpu.eip += 19;
            cpu.handleProtectedModeException(pe);
            return 14;
        }

        Segment loadId2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0Id2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416);
        // BX inside ebx is incremented. storeBxInc feeds the second index chain and every later
        // write-back of ebx.
        int storeBxInc = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(storeBx, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx)));
        // Same chain as the first index, but starting from the incremented EBX. With ebx
        // 0x00006000, BX becomes 0x6001 and 0x6001 >> 13 is still 3, so both lookups can hit the
        // same table entry unless the increment crosses a multiple of 8192.
        int addr0Edi2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(addr0Id2, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int loadMem2 = 0;

        try {
            loadMem2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadId2, addr0Edi2);
        } catch (ProcessorException pe) {
            // The byte from the first byte load (loadMem1) goes into DL of the current edx; this
            // stage counts that step as already finished.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, loadMem1);
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The carry flag is threaded through: the first shift's carry becomes the prior value
            // given to the second shift's helper. The INC in between is skipped for CF, since x86
            // INC leaves CF unchanged.
            boolean cfSHRcf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // For PF, ZF, SF and OF, the prior value comes from the INC on BX, the flag-setting
            // step just before the second shift, rather than from the first shift.
            boolean pfSHRpf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean afINC = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx)));
            boolean zfSHRzf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sfSHRsf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean ofSHRof = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(ofSHRof);
            cpu.setSignFlag(sfSHRsf);
            cpu.setZeroFlag(zfSHRzf);
            // AF comes from the INC alone; no SHR helper here takes or produces AF, so the INC
            // value is the one written back.
            cpu.setAuxiliaryCarryFlag(afINC);
            cpu.setParityFlag(pfSHRpf);
            cpu.setCarryFlag(cfSHRcf);
            cpu.edi = faultEdi;
            cpu.ebx = storeBxInc;
            cpu.edx = faultEdx;
            // 29 is the getPositions value for entries 33 to 38, the second shift that completed
            // before this load.
            cpu.eip += 29;
            cpu.handleProtectedModeException(pe);
            return 14;
        }

        Segment loadId3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0Reset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // storeEdi holds the second table dword. It is the EDI used by every remaining catch and
        // by the final commit.
        int storeEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadMem2);
        // Byte address: storeEdi plus the incremented EBX.
        int addr0Ebx3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0Reset, storeEdi), storeBxInc);
        int loadMem3 = 0;

        try {
            loadMem3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadId3, addr0Ebx3);
        } catch (ProcessorException pe) {
            // DL and all flags are written back exactly as in the previous catch; only EDI
            // differs, now storeEdi, because the second table load finished.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, loadMem1);
            boolean cfSHRcf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pfSHRpf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean afINC = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx)));
            boolean zfSHRzf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sfSHRsf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean ofSHRof = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBx))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storeEdi), storeBxInc);
            cpu.setOverflowFlag(ofSHRof);
            cpu.setSignFlag(sfSHRsf);
            cpu.setZeroFlag(zfSHRzf);
            cpu.setAuxiliaryCarryFlag(afINC);
            cpu.setParityFlag(pfSHRpf);
            cpu.setCarryFlag(cfSHRcf);
            cpu.edi = storeEdi;
            cpu.ebx = storeBxInc;
            cpu.edx = faultEdx;
            // 36 matches getPositions entries 39 to 45, the second table load.
            cpu.eip += 36;
            cpu.handleProtectedModeException(pe);
            return 14;
        }

        Segment loadId4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0Id4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);

        try {
            // Read-modify-write: the word at 2678958 is loaded, 2 is added through LOAD1_IW, and
            // the sum is stored to the same address. Both the read and the write sit inside this
            // try, so a fault in either lands in the catch below.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(loadId4, addr0Id4, ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadId4, addr0Id4), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        } catch (ProcessorException pe) {
            // DL gets loadMem1 and then DH gets loadMem3. The calls are nested so that both bytes
            // end up in one edx value.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, loadMem1), loadMem3);
            // Applies DEC to BX of storeBxInc. This catch counts the decrement as finished, even
            // though the success path only computes it after the store, as storeBxDec.
            int faultBx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(storeBxInc, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBxInc)));
            // CF still comes from the two shifts, because INC and DEC leave CF unchanged on x86.
            // The other five flags now come from the DEC on BX alone.
            boolean cfSHRcf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storeBxInc)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pfDEC = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBxInc)));
            boolean afDEC = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBxInc)));
            boolean zfDEC = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBxInc)));
            boolean sfDEC = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBxInc)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBxInc))));
            cpu.setSignFlag(sfDEC);
            cpu.setZeroFlag(zfDEC);
            cpu.setAuxiliaryCarryFlag(afDEC);
            cpu.setParityFlag(pfDEC);
            cpu.setCarryFlag(cfSHRcf);
            cpu.edi = storeEdi;
            cpu.ebx = faultBx;
            cpu.edx = faultEdx;
            // 41 matches getPositions entries 52 to 55, one step past the DH load at position 39.
            cpu.eip += 41;
            cpu.handleProtectedModeException(pe);
            return 14;
        }

        // The success path now builds the final edx, ebx and ebp values; none of them reaches cpu
        // until the commit below.
        int storeEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, loadMem1), loadMem3);
        int storeBxDec = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(storeBxInc, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBxInc)));
        int loadEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int immediate10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10);
        // EBP minus 10. For example, ebp 5 gives -6 (0xFFFFFFFA) with the sign set, while ebp 20
        // gives 10 with the sign clear. subResult also drives all six flags that are committed.
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadEbp, immediate10);
        int storeEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
        Segment cs = cpu.cs;
        // The fall-through eip is the current eip plus 58, the block length that getX86Length
        // reports.
        int eipUpdated = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 58);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3915);
        // Only SF is needed before the jump, since it picks the branch; the other SUB flags are
        // computed after the jump returns.
        boolean sfSUB = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int jnsEip;

        try {
            // JNS picks between eipUpdated and a target built from cs and offset 3915, depending
            // on sfSUB. A ProcessorException here is handled the same way as the memory faults.
            jnsEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eipUpdated, jumpOffset, sfSUB);
        } catch (ProcessorException pe) {
            // Everything up to and including the SUB is written back, with the SUB flags as the
            // final flags. eip += 52 (getPositions entries 66 to 71) leaves eip at the jump.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, loadMem1), loadMem3);
            int faultBx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(storeBxInc, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(storeBxInc)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
            // Holds the EBP value from before the subtraction. The CF, AF and OF helpers compare
            // it with the immediate and the result, while PF, ZF and SF need only subResult.
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadEbp);
            boolean cfSUB = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, immediate10);
            boolean pfSUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean afSUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate10, subOperand);
            boolean zfSUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean ofSUB = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate10, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(ofSUB);
            cpu.setSignFlag(sfSUB);
            cpu.setZeroFlag(zfSUB);
            cpu.setAuxiliaryCarryFlag(afSUB);
            cpu.setParityFlag(pfSUB);
            cpu.setCarryFlag(cfSUB);
            cpu.edi = storeEdi;
            cpu.ebp = faultEbp;
            cpu.ebx = faultBx;
            cpu.edx = faultEdx;
            cpu.eip += 52;
            cpu.handleProtectedModeException(pe);
            return 14;
        }

        // The remaining SUB flags are computed only once the jump has succeeded; the catch above
        // computes its own copies.
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadEbp);
        boolean cfSUB = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, immediate10);
        boolean pfSUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean afSUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate10, subOperand);
        boolean zfSUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean ofSUB = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate10, subOperand);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Commit: the SUB flags replace all six flags, because SUB is the last flag-setting step.
        // The SHR, INC and DEC flag values are only ever written from the catches.
        cpu.setOverflowFlag(ofSUB);
        cpu.setSignFlag(sfSUB);
        cpu.setZeroFlag(zfSUB);
        cpu.setAuxiliaryCarryFlag(afSUB);
        cpu.setParityFlag(pfSUB);
        cpu.setCarryFlag(cfSUB);
        // eip comes from the jump result rather than an increment, so execution continues at the
        // taken or fall-through address.
        cpu.eip = jnsEip;
        cpu.edi = storeEdi;
        cpu.ebp = storeEbp;
        cpu.ebx = storeBxDec;
        cpu.edx = storeEdx;
        // The returned 14 matches getX86Count whether or not the jump was taken.
        return 14;
    }

    /**
     * 58 is the same constant execute adds for the fall-through eip, and the final value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 58;
    }

    /**
     * 14 is the value execute returns on every path, including each fault path.
     */
    public int getX86Count()
    {
        return 14;
    }

    /**
     * Builds a fresh array on every call, so a caller's changes never reach later calls. The same
     * immediates execute uses appear inline: codes[2] and codes[58] hold 2678958, codes[16] and
     * codes[41] hold 1890416, and codes[74] holds 3915.
     */
    public int[] getMicrocodes()
    {
        // The size 76 must match getPositions, because the two arrays are read as parallel, index
        // by index.
        int[] codes = new int[76];
        codes[0] = 14;
        codes[1] = 229;
        codes[2] = 2678958;
        codes[3] = 9;
        codes[4] = 15;
        codes[5] = 0;
        codes[6] = 199;
        codes[7] = 206;
        codes[8] = 208;
        codes[9] = 26;
        codes[10] = 13;
        codes[11] = 96;
        codes[12] = 206;
        codes[13] = 210;
        codes[14] = 14;
        codes[15] = 229;
        codes[16] = 1890416;
        codes[17] = 334;
        codes[18] = 169;
        codes[19] = 206;
        codes[20] = 0;
        codes[21] = 14;
        codes[22] = 314;
        codes[23] = 310;
        codes[24] = 22;
        codes[25] = 115;
        codes[26] = 0;
        codes[27] = 25;
        codes[28] = 54;
        codes[29] = 15;
        codes[30] = 56;
        codes[31] = 199;
        codes[32] = 206;
        codes[33] = 208;
        codes[34] = 26;
        codes[35] = 13;
        codes[36] = 96;
        codes[37] = 206;
        codes[38] = 210;
        codes[39] = 14;
        codes[40] = 229;
        codes[41] = 1890416;
        codes[42] = 334;
        codes[43] = 169;
        codes[44] = 206;
        codes[45] = 0;
        codes[46] = 14;
        codes[47] = 314;
        codes[48] = 310;
        codes[49] = 22;
        codes[50] = 174;
        codes[51] = 0;
        codes[52] = 25;
        codes[53] = 77;
        codes[54] = 15;
        codes[55] = 78;
        codes[56] = 14;
        codes[57] = 229;
        codes[58] = 2678958;
        codes[59] = 9;
        codes[60] = 27;
        codes[61] = 2;
        codes[62] = 20;
        codes[63] = 21;
        codes[64] = 35;
        codes[65] = 0;
        codes[66] = 241;
        codes[67] = 168;
        codes[68] = 10;
        codes[69] = 16;
        codes[70] = 257;
        codes[71] = 167;
        codes[72] = 2;
        codes[73] = 255;
        codes[74] = 3915;
        codes[75] = 422;
        return codes;
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes: index i gives the position value for codes[i]. Values never
        // decrease, starting at 7 and ending at 58, the block length. Each catch in execute adds
        // one of these values to eip, for example 12 for entries 8 to 13 or 52 for entries 66 to
        // 71.
        int[] positions = new int[76];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 19;
        positions[15] = 19;
        positions[16] = 19;
        positions[17] = 19;
        positions[18] = 19;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 22;
        positions[22] = 22;
        positions[23] = 22;
        positions[24] = 22;
        positions[25] = 22;
        positions[26] = 22;
        positions[27] = 24;
        positions[28] = 24;
        positions[29] = 24;
        positions[30] = 24;
        positions[31] = 26;
        positions[32] = 26;
        positions[33] = 29;
        positions[34] = 29;
        positions[35] = 29;
        positions[36] = 29;
        positions[37] = 29;
        positions[38] = 29;
        positions[39] = 36;
        positions[40] = 36;
        positions[41] = 36;
        positions[42] = 36;
        positions[43] = 36;
        positions[44] = 36;
        positions[45] = 36;
        positions[46] = 39;
        positions[47] = 39;
        positions[48] = 39;
        positions[49] = 39;
        positions[50] = 39;
        positions[51] = 39;
        positions[52] = 41;
        positions[53] = 41;
        positions[54] = 41;
        positions[55] = 41;
        positions[56] = 49;
        positions[57] = 49;
        positions[58] = 49;
        positions[59] = 49;
        positions[60] = 49;
        positions[61] = 49;
        positions[62] = 49;
        positions[63] = 49;
        positions[64] = 49;
        positions[65] = 49;
        positions[66] = 52;
        positions[67] = 52;
        positions[68] = 52;
        positions[69] = 52;
        positions[70] = 52;
        positions[71] = 52;
        positions[72] = 58;
        positions[73] = 58;
        positions[74] = 58;
        positions[75] = 58;
        return positions;
    }

    /**
     * Writes toString() on the first line, then one "index: code" line per microcode, for example
     * "2: 2678958". It calls getMicrocodes, so it always reads a freshly built array.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return sb.toString();
    }
}
