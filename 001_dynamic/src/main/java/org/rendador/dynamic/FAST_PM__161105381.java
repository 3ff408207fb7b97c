/*
 * Runs seven x86 instructions as one compiled protected-mode block against the Processor passed to
 * execute. It shifts edx right by 13 to read a dword at 0x1cd870 + 4*edi, reads a byte at that
 * dword plus edx, puts the byte in BH and stores it at DS:0x28e0c1, then subtracts 7 from ebp and
 * branches on the sign of the result. Register and flag results stay in locals and are written
 * back only at the end. If a memory access or the branch throws a ProcessorException, the handler
 * commits only the instructions already finished, points eip at the faulting one and passes the
 * exception to the processor. The other methods report the block's byte length, instruction count
 * and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The instruction count, byte length and microcode arrays below must agree with the work execute
 * does, since all of them describe the same seven instructions.
 */
public class FAST_PM__161105381 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 0x7, the instruction count, on every path, including the paths that hand a fault to
     * the processor.
     */
    public int execute(Processor fpu)
    {
            Segment ds;
            // The DS segment is read once and kept in ds, so every later access reloads seg0 from
            // this same segment.
            Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = fpu.ds);

            int edx;
            // edi takes edx, shifted right by 0xd (13), and the address is 0x1cd870 + 4*edi. For
            // example, edx = 0x4000 gives edi = 2 and the address 0x1cd878. Nothing is written to
            // the processor yet.
            int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1cd870), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = fpu.edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd))));
            int dword;
            // This dword read is the first point that can fault, so everything before it still
            // lives only in locals.
            try {
                    dword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);

            } catch(ProcessorException pe) {
                    // edi is rebuilt from edx here because the value computed for the address is
                    // not kept in a variable.
                    int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    // The first two instructions (the move into edi and the shift) have retired,
                    // so their shift flags are committed. Each flag helper gets the processor's
                    // current flag as its fallback.
                    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(fpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(fpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(fpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(fpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(fpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1cd870), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd))));
                    fpu.setOverflowFlag(oflag);
                    fpu.setSignFlag(sflag);
                    fpu.setZeroFlag(zflag);
                    fpu.setParityFlag(pflag);
                    fpu.setCarryFlag(cflag);
                    fpu.edi = edi;
                    // The first two instructions take 5 bytes, so eip + 5 is the start of the
                    // faulting dword load.
                    fpu.eip = 0x5 + fpu.eip;
                    fpu.handleProtectedModeException(pe);
                    return 0x7;
            }

            // seg0 is reloaded from the saved ds before each access rather than reused.
            seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

            int edi;
            // The address is reset and then rebuilt as the loaded dword (now edi) plus edx. This
            // edi is the value every later fault path and the final write-back commit.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword)), edx);
            int byteValue;
            try {
                    byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);

            } catch(ProcessorException pe) {
                    // The flags are still those of the shift, since no instruction after it sets
                    // flags. They are recomputed from edx because the locals of the first handler
                    // are gone.
                    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(fpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(fpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(fpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(fpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(fpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), edx);
                    fpu.setOverflowFlag(oflag);
                    fpu.setSignFlag(sflag);
                    fpu.setZeroFlag(zflag);
                    fpu.setParityFlag(pflag);
                    fpu.setCarryFlag(cflag);
                    fpu.edi = edi;
                    // The first three instructions take 0xc bytes, so eip points at the faulting
                    // byte load. At this point edi already holds the dword loaded by the previous
                    // instruction.
                    fpu.eip = 0xc + fpu.eip;
                    fpu.handleProtectedModeException(pe);
                    return 0x7;
            }

            seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x28e0c1);
            // The loaded byte replaces only the BH part of the current ebx, and the rest of ebx is
            // kept. bh is then read back from that merged ebx to be the value stored.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(fpu.ebx, byteValue);
            int bh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebx);
            try {
                    // This byte store to DS:0x28e0c1 is the third point that can fault.
                    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, bh);

            } catch(ProcessorException pe) {
                    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(fpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(fpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(fpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(fpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(fpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xd)));
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x28e0c1);
                    fpu.setOverflowFlag(oflag);
                    fpu.setSignFlag(sflag);
                    fpu.setZeroFlag(zflag);
                    fpu.setParityFlag(pflag);
                    fpu.setCarryFlag(cflag);
                    fpu.edi = edi;
                    // ebx is committed with its new BH, because the load into BH finished before
                    // the store failed.
                    fpu.ebx = ebx;
                    // The store starts at offset 0xf, the end of the byte load.
                    fpu.eip = 0xf + fpu.eip;
                    fpu.handleProtectedModeException(pe);
                    return 0x7;
            }

            int ebpIn;
            int immediate;
            int difference;
            // ebp - 7 is kept three ways: ebpIn (the original) and immediate feed the carry,
            // auxiliary and overflow flags, and difference feeds the rest. For example, ebp = 5
            // gives difference 0xfffffffe, so the sign flag is set.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpIn = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(fpu.ebp), immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x7)));
            Segment segment = fpu.cs;
            // eip is advanced by the whole block length 0x1e, so the fall-through path resumes
            // right after the block.
            int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(fpu.eip, 0x1e);
            // 0x3ebb is the branch operand the jump helper uses when the branch is taken.
            int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x3ebb);
            // The sign flag is computed before the jump because the branch decision reads it. With
            // ebp = 5 the sign is set, so JNS is not taken and eip stays at start + 0x1e.
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            try {
                    // The branch is the only remaining step that can fault. It does so through the
                    // cs segment, not ds.
                    eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(segment, eip, target, sflag);

            } catch(ProcessorException pe) {
                    // The subtraction retired before the branch faulted, so its ebp and its full
                    // flag set are committed here.
                    int ebpOut = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
                    int reg2;
                    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpIn), immediate);
                    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
                    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
                    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
                    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    fpu.setOverflowFlag(oflag);
                    fpu.setSignFlag(sflag);
                    fpu.setZeroFlag(zflag);
                    fpu.setAuxiliaryCarryFlag(aflag);
                    fpu.setParityFlag(pflag);
                    fpu.setCarryFlag(cflag);
                    fpu.edi = edi;
                    fpu.ebp = ebpOut;
                    fpu.ebx = ebx;
                    // 0x18 is where the branch instruction starts: the subtraction spans 0x15 to
                    // 0x18, and the branch runs up to 0x1e.
                    fpu.eip = 0x18 + fpu.eip;
                    fpu.handleProtectedModeException(pe);
                    return 0x7;
            }
            int reg2;
            // reg2 is derived from the original ebp, and the carry, auxiliary and overflow flags
            // are computed from it together with the immediate 7.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpIn), immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Only the subtraction's flags are written on this path. They replace the flags the
            // shift would have set, so the shift flags are never computed here, unlike in the
            // fault handlers.
            fpu.setOverflowFlag(oflag);
            fpu.setSignFlag(sflag);
            fpu.setZeroFlag(zflag);
            fpu.setAuxiliaryCarryFlag(aflag);
            fpu.setParityFlag(pflag);
            fpu.setCarryFlag(cflag);
            // All registers are committed together only after every access has succeeded, so the
            // processor never sees half of this block.
            fpu.eip = eip;
            fpu.edi = edi;
            fpu.ebp = ebp;
            fpu.ebx = ebx;
            return 0x7;

    }

/**
 * Byte length of the seven instructions. It equals the last entry of getPositions and the eip
 * advance used before the branch.
 */
public int getX86Length()
{
    return 0x1e;
}

/**
 * This count matches the value execute returns and the number of distinct offsets in getPositions.
 */
public int getX86Count()
{
    return 0x7;
}

/**
 * Each entry pairs with the entry at the same index in getPositions. Both arrays have 37 entries.
 * Immediates such as 0x1cd870 and 0x28e0c1 appear inline as their own entries.
 */
public int[] getMicrocodes()
{
    return (new int[] {
        0xdc, 0xce, 0xd0, 0x1a, 0xd, 0x60, 0xce, 0xd2, 
        0xe, 0xe5, 0x1cd870, 0x14e, 0xa9, 0xce, 0x0, 0xe, 
        0x13a, 0x135, 0x16, 0x3a, 0x0, 0x41, 0xe, 0xe5, 
        0x28e0c1, 0x42, 0x0, 0xf1, 0xa8, 0x7, 0x10, 0x101, 
        0xa7, 0x2, 0xff, 0x3ebb, 0x1a6
    });
}

/**
 * For each microcode, gives the byte offset where its x86 instruction ends. The seven distinct
 * values 0x2, 0x5, 0xc, 0xf, 0x15, 0x18 and 0x1e match the eip advances used in execute.
 */
public int[] getPositions()
{
    return (new int[] {
        0x2, 0x2, 0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0xc, 
        0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xf, 0xf, 0xf, 0xf, 
        0xf, 0xf, 0x15, 0x15, 0x15, 0x15, 0x15, 0x15, 
        0x18, 0x18, 0x18, 0x18, 0x18, 0x18, 0x1e, 0x1e, 
        0x1e, 0x1e
    });
}

/**
 * Lists the block's toString followed by one "index: value" line per microcode.
 */
public String getDisplayString()
{
    StringBuilder ub = new StringBuilder();
    ub.append(toString());
    ub.append('\n');
    int microcodes[] = getMicrocodes();
    for(int index = 0; index < microcodes.length; index++)
    {
        ub.append(index);
        ub.append(": ");
        // StringBuilder.append(int) prints the value in decimal, so 0x1cd870 appears as 1890416.
        ub.append(microcodes[index]);
        ub.append('\n');
    }

    return ub.toString();
}

}
