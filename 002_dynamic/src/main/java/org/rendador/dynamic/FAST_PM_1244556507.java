/*
 * Runs a fixed stretch of 15 x86 instructions, 51 bytes long, against a Processor in one call,
 * ending in a conditional branch whose taken target is the start of the stretch. execute reads the
 * registers it needs from cpu once and keeps every intermediate result in locals. It performs
 * memory reads and writes as it reaches them, but writes registers, flags and eip back to cpu only
 * at the very end. Each memory access and the branch sit in their own try; each catch commits just
 * the results of the instructions that come before the faulting one, sets eip to that
 * instruction's offset and hands the exception to handleProtectedModeException. The remaining
 * methods report the stretch's length, instruction count and two parallel per-step tables, and the
 * offsets in the positions table match the eip offsets execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Supplies the execute logic and the length, count and table data that ProtectedModeTemplateBlock
 * asks for; it has no fields, so all of execute's state lives in locals and in the Processor
 * passed in.
 */
public class FAST_PM_1244556507 extends ProtectedModeTemplateBlock
  {
    /**
     * Executes the whole stretch once. Register results are held in locals and assigned to cpu
     * fields at the end, so cpu's registers keep their entry values until either the success path
     * or a catch commits them. Memory writes are not deferred: once the two byte stores and the
     * dword decrement have completed, a later fault does not undo them.
     */
    public int execute(Processor cpu)
      {
        // Returned on both the normal path and every fault path; it equals the count that
        // getX86Count reports.
        int returnCode = 15;

        Segment ds;
        // DS is read from cpu once here and reused for every memory access below, so all of them
        // use the segment as it stood on entry.
        Segment _seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int edi;
        // Address for the first byte store is just EDI, built on a base of 0 instead of the
        // MEM_RESET value the later addresses start from.
        int _addr0_nef_ADDR_EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, edi = cpu.edi);
        int eax;
        // Only the low byte of EAX is stored; the full eax value is kept because later steps merge
        // loaded bytes back into it.
        int _reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax = cpu.eax);
        try
          {
            // This store runs before the register instructions that come earlier in the stretch,
            // since none of their results feed it. If it throws, the catch has to produce those
            // earlier results itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(_seg0_nef_LOAD_SEG_DS_ds, _addr0_nef_ADDR_EDI_addr0_edi, _reg0_nef_LOAD0_AL_eax);
          }
        catch (ProcessorException e)
          {
            // Fault on the first store: the catch commits the two instructions before it. ECX
            // receives the entry EBP, and EBP has 41943040 (0x02800000) added, e.g. 0x01000000
            // becomes 0x03800000.
            int ebp;
            int _ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = cpu.ebp));
            int _ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            // Flags come from that addition, with both operands passed to the carry, auxiliary and
            // overflow helpers and the sum to the others, since it is the last flag-writing
            // instruction before the store.
            boolean _cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean _pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            boolean _aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean _zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            boolean _sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            boolean _oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, edi);
            // Flags are set before the registers and before eip moves, so everything is in place
            // when the handler runs.
            cpu.setOverflowFlag(_oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(_sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(_zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(_pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = _ebp_nef_STORE0_EBP_reg0;
            cpu.ecx = _ecx_nef_STORE0_ECX_reg0;
            // Moves eip from the start of the stretch to the store that faulted, 8 bytes in; 8 is
            // one of the offsets in getPositions.
            cpu.eip += 8;
            // The handler sees the registers and eip exactly as they stood when the faulting
            // instruction began, and the block stops there.
            cpu.handleProtectedModeException(e);
            return returnCode;
          }
        // Second byte store uses the same DS captured on entry.
        Segment _seg0_nef_LOAD_SEG_DS_ds1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address is EDI plus the byte displacement 80, built from a fresh MEM_RESET base. For
        // example, EDI 0x1000 gives offset 0x1050.
        int _addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 80);
        int ebx;
        // BL is the low byte of the entry EBX; the full ebx is kept for the later merges into it.
        int _reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx = cpu.ebx);
        try
          {
            // A fault here leaves the first store done; the catch commits the register work that
            // lies between the two stores.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(_seg0_nef_LOAD_SEG_DS_ds1, _addr0_nef_ADDR_IB_addr0_immediate, _reg0_nef_LOAD0_BL_ebx);
          }
        catch (ProcessorException e)
          {
            int ebp;
            // ECX becomes the entry EBP shifted right by 25, e.g. 0x06000000 becomes 3. The
            // intermediate ECX store of the plain EBP is folded into this expression, and only the
            // shifted value is kept.
            int _ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = cpu.ebp))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            int _ebp_nef_STORE0_EBP_reg0;
            // EDX receives EBP after the first addition, and _ebp_nef_STORE0_EBP_reg0 keeps that
            // sum for the second addition.
            int _edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)))));
            // Second addition of 41943040, so EBP ends 2 × 41943040 above entry; e.g. 0x01000000
            // becomes 0x06000000.
            int _ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            // Flags now come from the second addition, whose inputs are the once-added EBP and the
            // immediate.
            boolean _cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0)));
            boolean _pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            boolean _aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0)));
            boolean _zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            boolean _sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            boolean _oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 80);
            cpu.setOverflowFlag(_oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(_sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(_zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(_pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = _ebp_nef_STORE0_EBP_reg01;
            cpu.edx = _edx_nef_STORE0_EDX_reg0;
            cpu.ecx = _ecx_nef_STORE0_ECX_reg0;
            // The second store sits 21 bytes into the stretch.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return returnCode;
          }
        Segment _seg0_nef_LOAD_SEG_DS_ds2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        int ebp;
        int _ecx_nef_STORE0_ECX_reg0;
        // The address is ESI plus ECX, where ECX is again the entry EBP shifted right by 25. It is
        // recomputed from cpu.ebp, which is safe because no cpu register has been written yet. The
        // same value is reused by every later commit of ECX.
        int _addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi = cpu.esi), _ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = cpu.ebp))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25))));
        int _loadedAl;
        try
          {
            // The byte is only held in _loadedAl; EAX is not changed until a later step merges it.
            _loadedAl = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(_seg0_nef_LOAD_SEG_DS_ds2, _addr0_nef_ADDR_ECX_addr0_ecx);
          }
        catch (ProcessorException e)
          {
            // Fault on the AL load: EDX and EBP are committed as shifted and added values, and ECX
            // comes from the value computed for the address.
            int _ebp_nef_STORE0_EBP_reg0;
            // EDX becomes the once-added EBP shifted right by 25: entry EBP 0x01000000 gives
            // 0x03800000, then 0x03800000 >>> 25 = 1.
            int _edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            int _ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            // Each shift flag helper is also handed the flag the second addition produced, along
            // with the shift operands, so the result can depend on the earlier addition.
            boolean _cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean _pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean _aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0)));
            boolean _zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean _sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean _oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), _ecx_nef_STORE0_ECX_reg0);
            cpu.setOverflowFlag(_oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(_sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(_zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            // The auxiliary flag is still the one from the addition; no shift helper computes it
            // here.
            cpu.setAuxiliaryCarryFlag(_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(_pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(_cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebp = _ebp_nef_STORE0_EBP_reg01;
            cpu.edx = _edx_nef_STORE0_EDX_reg0;
            cpu.ecx = _ecx_nef_STORE0_ECX_reg0;
            // The AL load sits 27 bytes in.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return returnCode;
          }
        Segment _seg0_nef_LOAD_SEG_DS_ds3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int _ebp_nef_STORE0_EBP_reg0;
        int _edx_nef_STORE0_EDX_reg0;
        // The address is ESI plus EDX, where EDX is the once-added EBP shifted right by 25.
        // _ebp_nef_STORE0_EBP_reg0 keeps that once-added EBP for the rest of the method, and
        // _edx_nef_STORE0_EDX_reg0 keeps the final EDX.
        int _addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), _edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25))));
        int _loadedBl;
        try
          {
            // The byte is held in _loadedBl; EBX stays untouched until it is merged.
            _loadedBl = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(_seg0_nef_LOAD_SEG_DS_ds3, _addr0_nef_ADDR_EDX_addr0_edx);
          }
        catch (ProcessorException e)
          {
            // Fault on the BL load: AL now carries the loaded byte, merged into the entry eax.
            int _eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, _loadedAl);
            int _ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            int _reg0_nef_LOAD0_EDI_edi;
            int _reg1_nef_LOAD1_ID_immediate;
            // EDI plus 160 belongs to an instruction before the BL load, so it is committed here.
            // Its addition supplies all six flags.
            int _edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), _reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean _cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(_reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi));
            boolean _pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate));
            boolean _aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate), _reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi));
            boolean _zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate));
            boolean _sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate));
            boolean _oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate), _reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), _edx_nef_STORE0_EDX_reg0);
            cpu.setOverflowFlag(_oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(_sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(_zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(_pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = _edi_nef_STORE0_EDI_reg0;
            cpu.ebp = _ebp_nef_STORE0_EBP_reg01;
            cpu.edx = _edx_nef_STORE0_EDX_reg0;
            cpu.ecx = _ecx_nef_STORE0_ECX_reg0;
            cpu.eax = _eax_nef_STORE0_AL_eax_reg0;
            // The BL load sits 36 bytes in.
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return returnCode;
          }
        // DEC on a dword at a fixed address: read and write go through the same segment and address
        Segment _seg0_nef_LOAD_SEG_DS_ds4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The dword lives at the fixed offset 1866328 in DS, with no register part in the address.
        int _addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866328);
        // Set inside the try below and read in every later catch and on the success path. Those
        // reads compile because this catch always returns, so the variable is definitely assigned
        // after the try.
        int _reg0_nef_DEC_reg0;
        try
          {
            // The load, the decrement and the store run in that order. If the load faults, nothing
            // is written; if the store faults, the decremented value never reaches memory. Either
            // way the catch treats the whole instruction as not done.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(_seg0_nef_LOAD_SEG_DS_ds4, _addr0_nef_ADDR_ID_addr0_immediate, _reg0_nef_DEC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0_nef_LOAD_SEG_DS_ds4, _addr0_nef_ADDR_ID_addr0_immediate)));
          }
        catch (ProcessorException e)
          {
            // Fault on the decrement: AL and BL both carry their loaded bytes. The flags still
            // come from the EDI addition because the decrement did not finish.
            int _eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, _loadedAl);
            int _ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, _loadedBl);
            int _ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            int _reg0_nef_LOAD0_EDI_edi;
            int _reg1_nef_LOAD1_ID_immediate;
            int _edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), _reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean _cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(_reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi));
            boolean _pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate));
            boolean _aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate), _reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi));
            boolean _zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate));
            boolean _sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate));
            // The overflow flag is computed inline from the same EDI sum and operands as the
            // stored flag values.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate), _reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi)));
            cpu.setSignFlag(_sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(_zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(_pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = _edi_nef_STORE0_EDI_reg0;
            cpu.ebp = _ebp_nef_STORE0_EBP_reg01;
            cpu.ebx = _ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = _edx_nef_STORE0_EDX_reg0;
            cpu.ecx = _ecx_nef_STORE0_ECX_reg0;
            cpu.eax = _eax_nef_STORE0_AL_eax_reg0;
            // The decrement sits 39 bytes in.
            cpu.eip += 39;
            cpu.handleProtectedModeException(e);
            return returnCode;
          }
        Segment _seg0_nef_LOAD_SEG_DS_ds6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int _eax_nef_STORE0_AL_eax_reg0;
        // The address is the entry EAX with its low byte replaced by the loaded byte, so the upper
        // 24 bits act as a base; e.g. EAX 0x00405000 with byte 0x3C reads offset 0x0040503C. The
        // merged value is kept for later EAX commits.
        int _addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), _eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, _loadedAl));
        int _translatedAl;
        try
          {
            // Reads the byte at that address; it becomes AL only in the final EAX value.
            _translatedAl = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(_seg0_nef_LOAD_SEG_DS_ds6, _addr0_nef_ADDR_EAX_addr0_eax);
          }
        catch (ProcessorException e)
          {
            // Fault on this read: the decrement has completed, so zero, sign, overflow, parity and
            // auxiliary come from the decremented value. Carry still comes from the EDI addition,
            // since on x86 DEC does not change CF.
            int _ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, _loadedBl);
            int _ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            int _reg0_nef_LOAD0_EDI_edi;
            int _reg1_nef_LOAD1_ID_immediate;
            int _edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), _reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean _cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(_reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi));
            boolean _pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            // EAX is committed with the first loaded byte only, because the read that would
            // replace it again faulted.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), _eax_nef_STORE0_AL_eax_reg0);
            cpu.setOverflowFlag(_oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(_sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(_zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(_aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(_pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = _edi_nef_STORE0_EDI_reg0;
            cpu.ebp = _ebp_nef_STORE0_EBP_reg01;
            cpu.ebx = _ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = _edx_nef_STORE0_EDX_reg0;
            cpu.ecx = _ecx_nef_STORE0_ECX_reg0;
            cpu.eax = _eax_nef_STORE0_AL_eax_reg0;
            // This read sits 45 bytes in.
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return returnCode;
          }
        Segment _seg0_nef_LOAD_SEG_DS_ds7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int _ebx_nef_STORE0_BL_ebx_reg0;
        // Same pattern for EBX: the entry EBX with BL replaced by _loadedBl forms the address, and
        // that merged value is kept.
        int _addr0_nef_ADDR_EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), _ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, _loadedBl));
        int _translatedBl;
        try
          {
            _translatedBl = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(_seg0_nef_LOAD_SEG_DS_ds7, _addr0_nef_ADDR_EBX_addr0_ebx);
          }
        catch (ProcessorException e)
          {
            // Fault on the BL read: EAX now holds the byte read through its own merged value,
            // while EBX keeps only the first loaded byte.
            int _eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_eax_nef_STORE0_AL_eax_reg0, _translatedAl);
            int _ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            int _reg0_nef_LOAD0_EDI_edi;
            int _reg1_nef_LOAD1_ID_immediate;
            int _edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), _reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean _cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(_reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi));
            boolean _pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), _ebx_nef_STORE0_BL_ebx_reg0);
            cpu.setOverflowFlag(_oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(_sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(_zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(_aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(_pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = _edi_nef_STORE0_EDI_reg0;
            cpu.ebp = _ebp_nef_STORE0_EBP_reg01;
            cpu.ebx = _ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = _edx_nef_STORE0_EDX_reg0;
            cpu.ecx = _ecx_nef_STORE0_ECX_reg0;
            cpu.eax = _eax_nef_STORE0_AL_eax_reg01;
            // This read sits 47 bytes in.
            cpu.eip += 47;
            cpu.handleProtectedModeException(e);
            return returnCode;
          }
        // Final EAX merges twice: first the loaded byte into the entry EAX, then the byte read
        // through that value into the result. The upper 24 bits stay those of the entry EAX.
        int _eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_eax_nef_STORE0_AL_eax_reg0, _translatedAl);
        // Final EBX follows the same two-step merge as EAX.
        int _ebx_nef_STORE0_BL_ebx_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(_ebx_nef_STORE0_BL_ebx_reg0, _translatedBl);
        // Final EBP is the entry value plus 2 × 41943040.
        int _ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
        int _reg0_nef_LOAD0_EDI_edi;
        int _reg1_nef_LOAD1_ID_immediate;
        // Final EDI is the entry value plus 160, e.g. 0x000B8000 becomes 0x000B80A0. The operands
        // are kept in locals so the carry flag can be derived from them below.
        int _edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), _reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
        // The branch helper is given CS so it can check the target against the code segment.
        Segment cs = cpu.cs;
        // Fall-through address: eip plus the full stretch length of 51.
        int _eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 51);
        // Branch displacement. Taken target = eip + 51 − 51 = eip, the start of the stretch; e.g.
        // eip 0x2000 falls through to 0x2033 or jumps to 0x2000.
        int _reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-51);
        // Only the zero flag of the decremented dword decides the branch. For example, a counter
        // of 1 becomes 0, ZF is set and control falls through; a counter of 5 becomes 4 and the
        // branch is taken.
        boolean _zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
        int _eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try
          {
            // The branch is the only step here that can fault without touching memory, so it gets
            // its own try.
            _eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, _eip_nef_EIP_UPDATE_eip_x86length, _reg0_nef_LOAD0_IB_immediate, _zflag_nef_DEC_O32_FLAGS_reg0);
          }
        catch (ProcessorException e)
          {
            // Fault on the branch: every instruction before it is committed. EDI reuses the
            // operands already loaded, and eip points 49 bytes in, at the branch itself.
            int _eax_nef_STORE0_AL_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_eax_nef_STORE0_AL_eax_reg0, _translatedAl);
            int _ebx_nef_STORE0_BL_ebx_reg02 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(_ebx_nef_STORE0_BL_ebx_reg0, _translatedBl);
            int _ebp_nef_STORE0_EBP_reg02 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_ebp_nef_STORE0_EBP_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(41943040)));
            int _edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_nef_LOAD0_EDI_edi, _reg1_nef_LOAD1_ID_immediate));
            boolean _cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(_reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi));
            boolean _pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            boolean _oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(_sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(_zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(_aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(_pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = _edi_nef_STORE0_EDI_reg01;
            cpu.ebp = _ebp_nef_STORE0_EBP_reg02;
            cpu.ebx = _ebx_nef_STORE0_BL_ebx_reg02;
            cpu.edx = _edx_nef_STORE0_EDX_reg0;
            cpu.ecx = _ecx_nef_STORE0_ECX_reg0;
            cpu.eax = _eax_nef_STORE0_AL_eax_reg02;
            cpu.eip += 49;
            cpu.handleProtectedModeException(e);
            return returnCode;
          }
        // Success path: carry comes from the EDI addition and the other flags from the decrement,
        // the same split the later catch blocks use.
        boolean _cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(_reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_nef_LOAD0_EDI_edi));
        boolean _pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
        boolean _aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
        boolean _sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
        boolean _oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(_reg0_nef_DEC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(_oflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setSignFlag(_sflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setZeroFlag(_zflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(_aflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setParityFlag(_pflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setCarryFlag(_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // eip is set to the branch helper's result, not incremented, so it is either the
        // fall-through address or the start of the stretch.
        cpu.eip = _eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        cpu.edi = _edi_nef_STORE0_EDI_reg0;
        cpu.ebp = _ebp_nef_STORE0_EBP_reg01;
        cpu.ebx = _ebx_nef_STORE0_BL_ebx_reg01;
        cpu.edx = _edx_nef_STORE0_EDX_reg0;
        cpu.ecx = _ecx_nef_STORE0_ECX_reg0;
        cpu.eax = _eax_nef_STORE0_AL_eax_reg01;
        // Every register, the flags and eip are now committed together.
        return returnCode;
      }
    public int getX86Length()
      {
        return 51;
      }
    /**
     * Instruction count; it equals returnCode in execute and the number of distinct values in
     * getPositions.
     */
    public int getX86Count()
      {
        return 15;
      }
    /**
     * Returns a new 80-entry table whose entries pair one-to-one with those of getPositions. A new
     * array is built on every call, so callers may modify it.
     */
    public int[] getMicrocodes()
      {
        // The size of 80 must match the array built in getPositions, since the two tables are read
        // by index together.
        int[] microcodes= new int[80];
        microcodes[0] = 0xf1;
        microcodes[1] = 0xcd;
        microcodes[2] = 0xf1;
        microcodes[3] = 0xa8;
        microcodes[4] = 0;
        microcodes[5] = 0x14;
        microcodes[6] = 0x101;
        microcodes[7] = 0xca;
        microcodes[8] = 0x22;
        microcodes[9] = 0xe;
        microcodes[10] = 0x13a;
        microcodes[11] = 0x42;
        microcodes[12] = 0;
        microcodes[13] = 0xcb;
        microcodes[14] = 0x1a;
        microcodes[15] = 0x19;
        microcodes[16] = 0x60;
        microcodes[17] = 0xcd;
        microcodes[18] = 0xd2;
        microcodes[19] = 0xf1;
        microcodes[20] = 0xd1;
        microcodes[21] = 0xf1;
        microcodes[22] = 0xa8;
        microcodes[23] = 0;
        microcodes[24] = 0x14;
        microcodes[25] = 0x101;
        microcodes[26] = 0xca;
        microcodes[27] = 0x83;
        microcodes[28] = 0xe;
        microcodes[29] = 0x13a;
        microcodes[30] = 0x3;
        microcodes[31] = 0x50;
        microcodes[32] = 0x42;
        microcodes[33] = 0;
        microcodes[34] = 0xdc;
        microcodes[35] = 0x1a;
        microcodes[36] = 0x19;
        microcodes[37] = 0x60;
        microcodes[38] = 0xd1;
        microcodes[39] = 0xd2;
        microcodes[40] = 0xe;
        microcodes[41] = 0x139;
        microcodes[42] = 0x134;
        microcodes[43] = 0x16;
        microcodes[44] = 0x18;
        microcodes[45] = 0;
        microcodes[46] = 0xd0;
        microcodes[47] = 0xa8;
        microcodes[48] = 0xa0;
        microcodes[49] = 0x14;
        microcodes[50] = 0xce;
        microcodes[51] = 0xca;
        microcodes[52] = 0xe;
        microcodes[53] = 0x139;
        microcodes[54] = 0x135;
        microcodes[55] = 0x16;
        microcodes[56] = 0x51;
        microcodes[57] = 0;
        microcodes[58] = 0xe;
        microcodes[59] = 0xe5;
        microcodes[60] = 0x7a58;
        microcodes[61] = 0xa9;
        microcodes[62] = 0x4d;
        microcodes[63] = 0xa1;
        microcodes[64] = 0x282;
        microcodes[65] = 0;
        microcodes[66] = 0xe;
        microcodes[67] = 0x133;
        microcodes[68] = 0x16;
        microcodes[69] = 0x18;
        microcodes[70] = 0;
        microcodes[71] = 0xe;
        microcodes[72] = 0x136;
        microcodes[73] = 0x16;
        microcodes[74] = 0x51;
        microcodes[75] = 0;
        microcodes[76] = 2;
        microcodes[77] = 8;
        microcodes[78] = -51;
        microcodes[79] = 0x17;
        return microcodes;
      }
    /**
     * Returns 80 offsets within the 51-byte stretch, one per entry of getMicrocodes. The values
     * never decrease, run from 2 to 51 and take 15 distinct values, matching getX86Count. Each eip
     * offset used by execute's fault paths (8, 21, 27, 36, 39, 45, 47, 49) occurs among them.
     */
    public int[] getPositions()
      {
        // Must stay the same length as the microcodes table, because entries at the same index
        // belong together.
        int[] positions= new int[80];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 8;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 13;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 24;
        positions[28] = 24;
        positions[29] = 24;
        positions[30] = 24;
        positions[31] = 24;
        positions[32] = 24;
        positions[33] = 24;
        positions[34] = 27;
        positions[35] = 27;
        positions[36] = 27;
        positions[37] = 27;
        positions[38] = 27;
        positions[39] = 27;
        positions[40] = 30;
        positions[41] = 30;
        positions[42] = 30;
        positions[43] = 30;
        positions[44] = 30;
        positions[45] = 30;
        positions[46] = 36;
        positions[47] = 36;
        positions[48] = 36;
        positions[49] = 36;
        positions[50] = 36;
        positions[51] = 36;
        positions[52] = 39;
        positions[53] = 39;
        positions[54] = 39;
        positions[55] = 39;
        positions[56] = 39;
        positions[57] = 39;
        positions[58] = 45;
        positions[59] = 45;
        positions[60] = 45;
        positions[61] = 45;
        positions[62] = 45;
        positions[63] = 45;
        positions[64] = 45;
        positions[65] = 45;
        positions[66] = 47;
        positions[67] = 47;
        positions[68] = 47;
        positions[69] = 47;
        positions[70] = 47;
        positions[71] = 49;
        positions[72] = 49;
        positions[73] = 49;
        positions[74] = 49;
        positions[75] = 49;
        // The final four entries all sit at 51, the full length reported by getX86Length.
        positions[76] = 51;
        positions[77] = 51;
        positions[78] = 51;
        positions[79] = 51;
        return positions;
      }
  }
