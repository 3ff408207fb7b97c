/*
 * Replays a fixed run of seven guest instructions in protected mode as one precompiled block
 * against a Processor. execute keeps every intermediate register and flag value in Java locals and
 * writes them into cpu only at the end, or inside the catch of whichever memory access or branch
 * faults. Each catch writes back the results of the instructions that finished before the fault,
 * moves eip to the faulting instruction and passes the exception to the processor. getX86Length,
 * getX86Count, getMicrocodes and getPositions describe the same block, and getDisplayString prints
 * the microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each method here returns values fixed for this one block; nothing in the class keeps state
 * between calls, so all machine state lives in the Processor passed to execute.
 */
public class FAST_PM__763601861 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count in every path, faulting or not. On success, cpu receives new
     * eip, edi, esi, ebp and ecx plus the six flags produced by the subtraction. A
     * ProcessorException from either memory load or from the branch helper is caught, the partial
     * state is committed, and the method returns early.
     */
    public int execute(Processor cpu)
    {
        // Same value as getX86Count; it is returned unchanged from all four exits.
        int count = 7;
        Segment ds;
        // The DS segment is read once into ds and reused for the second load, so both loads go
        // through the same segment object.
        Segment firstSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esi;
        // The effective address is built from esi alone: esi is copied into edi, shifted right by
        // the immediate 13, then scaled by four and added to the immediate 1890416. For example,
        // esi = 0x12345 (74565) shifts to 9, giving address 1890416 + 36 = 1890452. The shifted
        // value is not kept here; the catch below rebuilds it from esi.
        int addr0_nef_ADDR_4EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try
        {
            // First point where the block can fault. Nothing has been written to cpu yet, so a
            // fault here leaves registers untouched until the catch commits them.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSeg,
                    addr0_nef_ADDR_4EDI_addr0_edi);
        }
        catch (ProcessorException e)
        {
            // The copy and shift of esi have finished by now, so edi must receive esi shifted by
            // 13 before the fault is reported.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Shift flags are computed only on the fault paths. On success, the later subtraction
            // overwrites overflow, sign, zero, parity and carry, so these values would be
            // discarded. Each helper also receives the current cpu flag.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags are written before edi and eip so the processor sees the complete state of the
            // finished shift when handleProtectedModeException runs.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // cpu.eip still holds the start of the block, and 5 is the second entry in the set of
            // distinct getPositions values. That places eip at the start of the instruction whose
            // load faulted.
            cpu.eip += 5;
            // Control goes back to the processor's fault handling; the block does not resume after
            // this.
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The loaded dword replaces edi for the rest of the block; it is the value committed to
        // cpu.edi on the later paths.
        int loadedDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment secondSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // Second address is the loaded dword plus the original esi, starting from a reset address.
        // The ds segment captured above is used again.
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedDword)), esi);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try
        {
            // A byte load that can fault after the dword load has already succeeded.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondSeg,
                    addr0_nef_ADDR_ESI_addr0_esi);
        }
        catch (ProcessorException e)
        {
            // The shift flags are rebuilt from the original esi because edi now holds the loaded
            // dword. The value shifted by 13 is needed only as input to these flags.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), esi);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // Unlike the first handler, edi here is the loaded dword, since the instruction that
            // set it finished before this fault.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // Advances eip to offset 12, the end of the third instruction in getPositions, so the
            // byte load is the one reported.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int loadedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // The loaded byte is merged into the current ecx through the CH store helper; cpu.ecx is
        // read here but written only at commit.
        int ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(cpu.ecx, loadedByte);
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        // Subtracts the immediate 7 from ebp. Both the loaded ebp and the immediate are kept
        // because the carry, auxiliary and overflow helpers need the original operands. For
        // example, ebp = 5 gives -2, whose sign bit drives the branch below.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
        // The helper takes the old esi and the SI value plus one. The original esi local is passed
        // so every later use still sees the value from block entry.
        int esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        Segment cs = cpu.cs;
        // eip advanced by 26, the full byte length of the block, is the base the branch helper
        // works from.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                26);
        // Immediate operand for the branch, loaded into reg0 before the branch helper runs.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20480);
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // The branch condition comes from the sign of the subtraction result, not from cpu's
        // current sign flag, which is still stale at this point.
        boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        try
        {
            // Last point where the block can fault. The helper takes cs, the advanced eip, the
            // immediate and the sign flag, and its return value becomes the next eip.
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, signFlag);
        }
        catch (ProcessorException e)
        {
            // All earlier instructions have finished, so ecx, ebp and esi are recomputed from the
            // same inputs as on the success path, to commit the same values.
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(cpu.ecx,
                    loadedByte);
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int esiOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            int reg2_nef_SUB_reg0;
            // The subtraction flags are derived here because the branch helper threw before the
            // shared code below could run. The order matches the success path so both commit
            // identical flag sets.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            // edi is the loaded dword, as set by the instruction already finished.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esiOnFault;
            cpu.ebp = ebpOnFault;
            cpu.ecx = ecxOnFault;
            // Offset 20 is the end of the subtraction in getPositions, the start of the branch
            // that faulted.
            cpu.eip += 20;
            // The processor takes over from the faulting branch with all earlier register effects
            // visible.
            cpu.handleProtectedModeException(e);
            return count;
        }
        int reg2_nef_SUB_reg0;
        // Success path: the same six flags as in the last handler, including the auxiliary carry
        // that the shift paths never set.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are committed only after the branch has resolved, so a branch fault never leaves
        // them half written.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip comes from the branch helper rather than a fixed increment, so control may leave the
        // block at either helper-chosen address.
        cpu.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_SI_esi_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.ecx = ecx_nef_STORE0_CH_ecx_reg0;
        // The same count of seven is returned whichever way the branch went.
        return count;
    }

    /**
     * Total byte length of the seven instructions; it matches the last entry of getPositions and
     * the increment passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 26;
    }

    /**
     * Number of guest instructions; getPositions holds exactly seven distinct values.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * A new 35-entry array is built on every call, so callers may modify it freely. It runs
     * parallel to getPositions by index.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[35];
        temp[0] = 204;
        temp[1] = 206;
        temp[2] = 208;
        temp[3] = 26;
        temp[4] = 13;
        temp[5] = 96;
        temp[6] = 206;
        temp[7] = 210;
        temp[8] = 14;
        temp[9] = 229;
        temp[10] = 1890416;
        temp[11] = 334;
        temp[12] = 169;
        temp[13] = 206;
        temp[14] = 0;
        temp[15] = 14;
        temp[16] = 314;
        temp[17] = 313;
        temp[18] = 22;
        temp[19] = 144;
        temp[20] = 0;
        temp[21] = 48;
        temp[22] = 54;
        temp[23] = 40;
        temp[24] = 56;
        temp[25] = 241;
        temp[26] = 168;
        temp[27] = 7;
        temp[28] = 16;
        temp[29] = 257;
        temp[30] = 167;
        temp[31] = 2;
        temp[32] = 255;
        temp[33] = 20480;
        temp[34] = 422;
        return temp;
    }

    /**
     * For each microcode index, the byte offset at which its instruction ends. The values never
     * decrease and the last equals getX86Length, which matches the eip offsets used in the fault
     * handlers.
     */
    public int[] getPositions()
    {
        int[] temp = new int[35];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 5;
        temp[3] = 5;
        temp[4] = 5;
        temp[5] = 5;
        temp[6] = 5;
        temp[7] = 5;
        temp[8] = 12;
        temp[9] = 12;
        temp[10] = 12;
        temp[11] = 12;
        temp[12] = 12;
        temp[13] = 12;
        temp[14] = 12;
        temp[15] = 15;
        temp[16] = 15;
        temp[17] = 15;
        temp[18] = 15;
        temp[19] = 15;
        temp[20] = 15;
        temp[21] = 17;
        temp[22] = 17;
        temp[23] = 17;
        temp[24] = 17;
        temp[25] = 20;
        temp[26] = 20;
        temp[27] = 20;
        temp[28] = 20;
        temp[29] = 20;
        temp[30] = 20;
        temp[31] = 26;
        temp[32] = 26;
        temp[33] = 26;
        temp[34] = 26;
        return temp;
    }

    /**
     * Prints toString on the first line, then one "index: value" line per microcode, using a fresh
     * array from getMicrocodes.
     */
    public String getDisplayString()
    {
        StringBuilder build = new StringBuilder();

        build.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();

        for (int i = 0; i < codes.length; i++)
            build.append(i).append(": ").append(codes[i]).append('\n');

        return build.toString();
    }
}
